/*
 * Declares one update callback with no arguments and no result.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

public interface Updatable {
    void update();
}
