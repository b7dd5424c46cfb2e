/*
 * Holds app-wide configuration as a single Realm object; getDefault returns the first stored
 * Config, or creates an empty one when the table is empty.
 */
package com.fenvilin.udisclive.model;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class Config extends RealmObject {

    private String proTourYouTubeId;

    public String getProTourYouTubeId() {
        return proTourYouTubeId;
    }

    public void setProTourYouTubeId(String proTourYouTubeId) {
        this.proTourYouTubeId = proTourYouTubeId;
    }

    public static Config getDefault(Realm realm) {
        // A null realm gives null instead of a Config.
        if (realm != null) {
            RealmResults<Config> configs = realm.where(Config.class).findAll();
            if (configs != null && !configs.isEmpty()) {
                return configs.first();
            } else {
                // Creating the object needs an open write transaction, so it is wrapped in begin
                // and commit.
                realm.beginTransaction();
                Config config = realm.createObject(Config.class);
                realm.commitTransaction();
                return config;
            }
        }
        return null;
    }

}
