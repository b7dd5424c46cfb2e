/*
 * Realm record for the person keeping score, with public objectId, email and name fields.
 */
package com.fenvilin.udisclive.model;

import io.realm.Realm;
import io.realm.RealmObject;

public class Scorekeeper extends RealmObject {

    public String objectId;
    public String email;
    public String name;

    public Scorekeeper() {

    }

    /**
     * Returns the first stored Scorekeeper. When none exist, it first creates an empty one in a
     * synchronous transaction and then queries again for the stored object.
     */
    public static Scorekeeper getCurrent(Realm db) {
        Scorekeeper scorekeeper = db.where(Scorekeeper.class).findFirst();
        if (scorekeeper == null) {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.createObject(Scorekeeper.class);
                }
            });
            scorekeeper = db.where(Scorekeeper.class).findFirst();
        }
        return scorekeeper;
    }

}
