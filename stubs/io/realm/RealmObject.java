// Stand-in for Realm Java (io.realm), in-memory: base of the stored model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient boolean valid = true;

    public boolean isValid() {
        return valid;
    }

    public void addChangeListener(RealmChangeListener<RealmModel> listener) {
        Realm.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        Realm.removeListeners(this);
    }
}
