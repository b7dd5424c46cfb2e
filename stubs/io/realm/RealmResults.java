// Stand-in for Realm Java (io.realm), in-memory: the snapshot a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults() {
    }

    public E first() {
        return get(0);
    }
}
