/*
 * Bundles a plus or minus stroke type with a hole index, a hole ID and a player ID in public final
 * fields, and formats them as text.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import java.util.Locale;

public class MessageShowThrowDialog {
    public enum StrokeType {
        Plus, Minus
    }

    public final int holeIndex;
    public final StrokeType strokeType;
    public final String scorecardHoleId;
    public final String playerId;

    /**
     * The pageIndex argument is stored as holeIndex, and scorecardHoleThrowId is stored as
     * scorecardHoleId.
     */
    public MessageShowThrowDialog(int pageIndex, StrokeType strokeType, String scorecardHoleThrowId, String playerId) {
        this.holeIndex = pageIndex;
        this.strokeType = strokeType;
        this.scorecardHoleId = scorecardHoleThrowId;
        this.playerId = playerId;
    }

    @Override
    public String toString() {
        // Formats the number with the device locale and leaves strokeType out of the text.
        return String.format(Locale.getDefault(), "Page: %d, ScorecardHoleThrowId: %s, PlayerId: %s", holeIndex, scorecardHoleId, playerId);
    }
}
