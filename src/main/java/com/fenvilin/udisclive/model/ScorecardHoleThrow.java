/*
 * Realm record of one throw on a hole: the landing zone, stored as the enum constant's name, plus
 * a distance. Landing zones map to distance bands around the basket through the min and max
 * methods. The nested enum supplies localized descriptions from Android string resources.
 */
package com.fenvilin.udisclive.model;

import android.content.Context;

import com.fenvilin.udisclive.R;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class ScorecardHoleThrow extends RealmObject {

    public static final double DEFAULT_CIRCLE_1_THRESHOLD = 10;
    public static final double DEFAULT_CIRCLE_2_THRESHOLD = 20;
    public static final double TAP_IN_THRESHOLD = 3.3333333333333335;

    //untracked enum for storage
    @Ignore
    private transient ScorecardThrowLandingZone landingZoneEnum;

    /**
     * Holds a ScorecardThrowLandingZone constant name, which getLandingZoneEnum converts back.
     */
    private String landingZone;
    private double distance;

    public ScorecardHoleThrow() {}

    public String getLandingZone() {
        return landingZone;
    }

    public ScorecardThrowLandingZone getLandingZoneEnum() {
        // A null string gives null, and a string matching no constant name makes valueOf throw
        // IllegalArgumentException.
        return this.getLandingZone() != null ? ScorecardThrowLandingZone.valueOf(this.getLandingZone()) : null;
    }

    public void setLandingZone(String landingZone) {
        this.landingZone = landingZone;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getMinDistanceToBasket() {
        // Lower bound of the band: Circle1 and OB start at 0, Circle2 at 10, and every other zone
        // at 20. A landing zone must be set, because switching on a null enum throws.
        switch (this.getLandingZoneEnum()) {
            case Circle1:
                return 0;
            case Circle2:
                return DEFAULT_CIRCLE_1_THRESHOLD;
            case OB:
                return 0;
            default:
                return DEFAULT_CIRCLE_2_THRESHOLD;
        }
    }

    public double getMaxDistanceToBasket(double distanceToBasket) {
        // Pairs with the minimum, so Circle1 spans 0 to 10 and Circle2 spans 10 to 20; other zones
        // are capped by the distance the caller passes in.
        switch (this.getLandingZoneEnum()) {
            case Circle1:
                return DEFAULT_CIRCLE_1_THRESHOLD;
            case Circle2:
                return DEFAULT_CIRCLE_2_THRESHOLD;
            default:
                return distanceToBasket;
        }
    }

    public enum ScorecardThrowLandingZone {
        Unknown,
        TeePad,
        Circle1,
        Circle2,
        Left,
        Center,
        Right,
        OffFairway,
        OB,
        Basket;

        public String getDescription(Context context, boolean metric) {
            // Circle1 and Circle2 pick a metric or non-metric resource by the flag, and zones
            // without a case fall back to the raw constant name.
            switch (this) {
                case Circle1:
                    return context.getString(metric ? R.string.msg_circle_1_with_distance_metric : R.string.msg_circle_1_with_distance);
                case Circle2:
                    return context.getString(metric ? R.string.msg_circle_2_with_distance_metric : R.string.msg_circle_2_with_distance);
                case OffFairway:
                    return context.getString(R.string.msg_off_the_fairway);
                case Center:
                    return context.getString(R.string.fairway);
                case TeePad:
                    return context.getString(R.string.tee_pad);
                default:
                    return this.name();
            }
        }
    }
}
