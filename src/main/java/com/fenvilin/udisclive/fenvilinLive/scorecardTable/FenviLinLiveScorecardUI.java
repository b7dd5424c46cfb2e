/*
 * Holds the data for one scorecard row: one player's ids, hole index, hole score and par, throw
 * log items, image URL and sync status, plus flags for the in-basket state and for hiding the
 * overall total. The constructor copies each argument into a field. relativeScore and totalScore
 * go into fields inherited from FenviLinLiveBaseScorecardUI. Getters expose the private values,
 * while syncStatus, isInBasket and hideOverall are public and can be changed after construction.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.fenvilinLive.holeThrows.HoleThrowLogItem;

import java.util.List;

public class FenviLinLiveScorecardUI extends FenviLinLiveBaseScorecardUI {
    private final int holeIndex;
    private final String playerName;
    private final String playerId;
    private final String scorecardHoleId;
    private final int score;
    private final int par;
    /**
     * Holds the caller's list reference, so later changes to that list appear in the row.
     */
    public final List<HoleThrowLogItem> throwIconTypes;
    public final String playerUrl;
    public ScorecardHole.ScoreSyncStatus syncStatus;
    /**
     * These initial values are always overwritten by the constructor.
     */
    public boolean isInBasket = false;
    public boolean hideOverall = false;

    public FenviLinLiveScorecardUI(
            int holeIndex,
            boolean isInBasket,
            String playerName,
            String playerId,
            String scorecardHoleId,
            int relativeScore,
            int totalScore,
            int score,
            int par,
            List<HoleThrowLogItem> throwIconTypes,
            String playerUrl,
            ScorecardHole.ScoreSyncStatus syncStatus,
            boolean hideOverall) {

        this.holeIndex = holeIndex;
        this.playerName = playerName;
        this.playerId = playerId;
        this.scorecardHoleId = scorecardHoleId;
        // Neither field is declared in this class; both are assigned on the base class.
        this.relativeScore = relativeScore;
        this.totalScore = totalScore;
        this.score = score;
        this.par = par;
        this.throwIconTypes = throwIconTypes;
        this.playerUrl = playerUrl;
        this.isInBasket = isInBasket;
        this.syncStatus = syncStatus;
        this.hideOverall = hideOverall;
    }

    public int getHoleIndex() {
        return this.holeIndex;
    }

    public String getScorecardHoleId() {
        return scorecardHoleId;
    }

    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String getPlayerName() { return playerName; }

    public int getScore() {
        return this.score;
    }

    public int getPar() {
        return this.par;
    }

    public ScorecardHole.ScoreSyncStatus getSyncStatus() { return this.syncStatus; }
}
