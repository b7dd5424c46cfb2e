package com.fenvilin.udisclive.fenvilinLive.holeThrows;

import com.fenvilin.udisclive.model.AppSettings;

import io.realm.Realm;

/**
 * A static utility for converting and formatting distansces in meteres/feet.
 */
public class DistanceConversion {
    private static final double FEET_PER_METER = 3.28084;

    private DistanceConversion() {}

    public static String displayFeetOrMetersNoDemicalWithUnit(double meters) {
        // Converts and formats a distance with the proper distance unit symbol.
        Realm realm = Realm.getDefaultInstance();
        // The setting is read before the realm is closed, because the instance is opened only for
        // this one value.
        boolean useMetric = AppSettings.getSharedAppSettings(realm).useMetric;

        try {
            realm.close();
        }
        catch (IllegalStateException e) {
            // a failure to close the realm is ignored
        }

        // Metric settings pass meters through unchanged; otherwise 100 m becomes 328.084 ft.
        double distance = useMetric ? meters : convertMetersToFeet(meters);

        String integerUnit = useMetric ? "m" : "ft";
        // Rounds to a whole number with no space before the unit, e.g. 100 m in feet gives
        // "328ft".
        return String.format("%.0f%s", distance, integerUnit);
    }

    public static double convertMetersToFeet(double meters) {
        return meters * FEET_PER_METER;
    }
}
