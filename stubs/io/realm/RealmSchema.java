// Stand-in for Realm Java (io.realm), in-memory: records the classes a migration names.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema get(String className) {
        // Realm gives null for an unknown class; this creates one.
        return classes.computeIfAbsent(className, name -> new RealmObjectSchema());
    }
}
