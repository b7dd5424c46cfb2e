// Stand-in for Realm Java (io.realm), in-memory: records the fields a migration adds.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // Realm throws on a name already added; this overwrites it.
        fields.put(fieldName, fieldType);
        return this;
    }
}
