package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

public class HoleNameAndScore {
    public final String holeName;
    public final Integer holeScore;

    public HoleNameAndScore(String holeName, Integer holeScore) {
        this.holeName = holeName;
        this.holeScore = holeScore;
    }
}
