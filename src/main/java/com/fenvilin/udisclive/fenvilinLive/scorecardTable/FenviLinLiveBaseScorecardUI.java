/*
 * Holds a player's name, photo URL, total score and score relative to par; subclasses fill the
 * protected fields directly.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

public abstract class FenviLinLiveBaseScorecardUI {
    protected String playerName;
    protected String playerUrl;
    protected int relativeScore;
    protected int totalScore;

    public String getPlayerName() {
        return playerName;
    }

    public int getRelativeScore() {
        return relativeScore;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Zero gives "E", positives gain a plus sign (3 gives "+3"), and negatives keep their own sign
     * (-2 gives "-2").
     */
    public String getDecoratedOverUnder() {
        if (relativeScore == 0) {
            return "E";
        } else if (getRelativeScore() > 0) {
            return String.format("+%d", relativeScore);
        } else {
            return String.format("%d", relativeScore);
        }
    }
}
