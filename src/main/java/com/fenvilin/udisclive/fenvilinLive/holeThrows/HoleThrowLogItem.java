/*
 * Turns one recorded throw's landing zone into the icon type, distance and text that
 * ScorecardHoleThrowLogView joins into a throw log line; the log view reads all three fields when
 * it builds its text.
 */
package com.fenvilin.udisclive.fenvilinLive.holeThrows;

import android.content.Context;

import com.fenvilin.udisclive.model.ScorecardHoleThrow;

/**
 * Information about a hole throw which gets displayed as a series of icons along with
 * relevant text when the throw logging history is shown.
 */
public class HoleThrowLogItem {
    public final ScorecardHoleThrowLogView.ThrowIconType type;
    public String description;
    public final double distance;

    /**
     * The zone must not be null, because a switch on a null enum throws NullPointerException;
     * toBasket is stored as is and is later formatted as a distance in meters.
     */
    public HoleThrowLogItem(Context context, ScorecardHoleThrow.ScorecardThrowLandingZone zone, double toBasket, boolean simpleDescription) {
        switch (zone) {
            case Center:
                type = ScorecardHoleThrowLogView.ThrowIconType.CenterHitIcon;
                break;
            case Left:
                type = ScorecardHoleThrowLogView.ThrowIconType.LeftHitIcon;
                break;
            case Right:
                type = ScorecardHoleThrowLogView.ThrowIconType.RightHitIcon;
                break;
            case OffFairway:
                type = ScorecardHoleThrowLogView.ThrowIconType.OffFairwayIcon;
                break;
            case Circle1:
                type = ScorecardHoleThrowLogView.ThrowIconType.Circle1Icon;
                break;
            case Circle2:
                type = ScorecardHoleThrowLogView.ThrowIconType.Circle2Icon;
                break;
            case OB:
                type = ScorecardHoleThrowLogView.ThrowIconType.OBIcon;
                break;
            case Basket:
                type = ScorecardHoleThrowLogView.ThrowIconType.BasketIcon;
                break;
            case TeePad:
                type = ScorecardHoleThrowLogView.ThrowIconType.TeePadIcon;
                break;
            // Any zone without its own case is drawn with the center hit icon.
            default:
                type = ScorecardHoleThrowLogView.ThrowIconType.CenterHitIcon;
        }
        distance = toBasket;
        // simpleDescription is passed through to the zone, which picks the text; the log view
        // shows this text only for the last throw, and not when that throw is a basket.
        description = zone.getDescription(context, simpleDescription);
    }
}
