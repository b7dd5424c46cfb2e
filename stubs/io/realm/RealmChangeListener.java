// Stand-in for Realm Java (io.realm), in-memory: told after each committed transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
