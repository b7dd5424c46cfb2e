/*
 * Keeps one shared settings row in the Realm: the getter returns the first stored AppSettings and
 * creates a default one in a transaction when none exists yet.
 */
package com.fenvilin.udisclive.model;

import io.realm.Realm;
import io.realm.RealmObject;

public class AppSettings extends RealmObject {

    public boolean useMetric;
    public boolean fastScoring;
    public boolean hideOverallScore;

    public static AppSettings getSharedAppSettings(Realm realm) {
        AppSettings appSettings = realm.where(AppSettings.class).findFirst();
        if (appSettings == null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.createObject(AppSettings.class);
                }
            });
            // Re-queries after the write so that the returned object is the managed row just
            // created.
            appSettings = realm.where(AppSettings.class).findFirst();
        }
        return appSettings;
    }

}
