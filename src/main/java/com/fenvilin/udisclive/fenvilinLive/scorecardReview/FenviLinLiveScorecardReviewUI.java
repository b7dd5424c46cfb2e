/*
 * Holds one row's data for the score review: the base player name, photo URL and scores, plus a
 * hole name and score map, a par list read in the same order, and display flags. The adapter's
 * verify button flips isScoreVerified in place and reads it back when checking whether all players
 * are verified.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveBaseScorecardUI;

import java.util.LinkedHashMap;
import java.util.List;

public class FenviLinLiveScorecardReviewUI extends FenviLinLiveBaseScorecardUI {
    public boolean isScoreVerified;

    private final LinkedHashMap<Integer, HoleNameAndScore> holeScoreMap;
    private final List<Integer> par;
    public boolean hideOverall = false;
    public boolean isFinalReview;

    public FenviLinLiveScorecardReviewUI(String playerName,
                                      int relativeScore, int totalScore,
                                      List<Integer> par,
                                      LinkedHashMap<Integer, HoleNameAndScore> holeScoreMap,
                                      String url, boolean hideOverall, boolean isFinalReview) {
        this.playerName = playerName;
        this.relativeScore = relativeScore;
        this.totalScore = totalScore;
        // The map and the par list are stored as given, not copied, so later changes by the caller
        // show up here.
        this.holeScoreMap = holeScoreMap;
        this.par = par;
        this.playerUrl = url;

        this.hideOverall = hideOverall;
        this.isFinalReview = isFinalReview;
    }

    public LinkedHashMap<Integer, HoleNameAndScore> getHoleScoreMap() {
        return holeScoreMap;
    }

    public List<Integer> getPar() {
        return par;
    }
}
