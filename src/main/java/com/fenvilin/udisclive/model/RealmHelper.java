/*
 * Wipes all locally stored scorecard data in one Realm transaction, so the listed tables are
 * emptied together rather than one by one.
 */
package com.fenvilin.udisclive.model;

import io.realm.Realm;

import timber.log.Timber;

public class RealmHelper {
    public static void clearScorecardData(Realm realm) {
        Timber.d("Clearing scorecard related tables in Realm.");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Course, AppSettings and Config are not in this list, so their rows survive the
                // wipe.
                realm.delete(Scorecard.class);
                realm.delete(ScorecardEntry.class);
                realm.delete(ScorecardHole.class);
                realm.delete(ScorecardHoleThrow.class);
                realm.delete(Player.class);
                realm.delete(CourseLayout.class);
                realm.delete(LayoutHole.class);
            }
        });
        Timber.d("Scorecard related data has been cleared in Realm.");
    }
}
