/*
 * ViewPager page-change listener whose subclasses must also provide refreshHeader.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import androidx.viewpager.widget.ViewPager;

public abstract class ScorecardPageChangeListener implements ViewPager.OnPageChangeListener {
    public abstract void refreshHeader();
}
