// Stand-in for Realm Java (io.realm), in-memory: never run, as there is no older file to migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
