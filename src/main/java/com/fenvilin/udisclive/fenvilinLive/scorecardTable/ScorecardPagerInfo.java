/*
 * Describes one scorecard pager page: its kind (score, review or final review), a hole index, and
 * a start and end hole index, all fixed at construction and visible within the package.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

public class ScorecardPagerInfo {
    final PageInfoType pageType;
    final int holeIndex;
    final int startHoleIndex;
    final int endHoleIndex;

    public ScorecardPagerInfo(int holeIndex, PageInfoType pageType, int startHoleIndex, int endHoleIndex) {
        this.holeIndex = holeIndex;
        this.pageType = pageType;
        this.startHoleIndex = startHoleIndex;
        this.endHoleIndex = endHoleIndex;
    }

    public enum PageInfoType {
        ScorePage, ReviewPage, FinalReviewPage
    }
}
