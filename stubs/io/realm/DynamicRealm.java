// Stand-in for Realm Java (io.realm), in-memory: the schema a migration sees.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
