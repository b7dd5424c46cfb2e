/*
 * Each fragment gets its own default Realm, opened in onCreate and closed in onDestroy, so
 * subclasses may use realm only between those two calls.
 */
package com.fenvilin.udisclive.baseClass;

import android.os.Bundle;

import io.realm.Realm;

public class RealmFragment extends BackButtonFragment {

    protected Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
