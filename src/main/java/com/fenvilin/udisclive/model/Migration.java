/*
 * Upgrades the stored Realm schema when its version changes; only a store at version 0 is changed,
 * by adding the boolean useMetric column to AppSettings.
 */
package com.fenvilin.udisclive.model;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import timber.log.Timber;

public class Migration implements RealmMigration {
    @Override    //TODO: Make sure to check if column exists before adding ever.
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            Timber.e("Upgrading realm schema 0");
            schema.get("AppSettings")
                    .addField("useMetric", boolean.class);
        }
        Timber.e("Done with Realm Migration");
    }
}
