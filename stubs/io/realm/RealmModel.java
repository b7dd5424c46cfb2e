// Stand-in for Realm Java (io.realm), in-memory: marks a storable model class.
package io.realm;

public interface RealmModel {
}
