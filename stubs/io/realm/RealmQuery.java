// Stand-in for Realm Java (io.realm), in-memory: conditions on Java fields, read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    private final Supplier<List<E>> source;
    // Conditions in each group must all hold; or() starts a new group (any group may match).
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : source.get()) {
            if (matches(object)) results.add(object);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /**
     * The value's type is not checked against the field: a String against an int field just
     * matches nothing, where Realm throws IllegalArgumentException.
     */
    private RealmQuery<E> condition(String fieldName, Object value) {
        String[] path = fieldName.split("\\.");
        groups.get(groups.size() - 1).add(object -> anyMatch(object, path, 0, value));
        return this;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> group : groups) {
            if (group.stream().allMatch(p -> p.test(object))) return true;
        }
        return false;
    }

    private static boolean anyMatch(Object object, String[] path, int index, Object value) {
        Object fieldValue = read(object, field(object.getClass(), path[index]));
        if (index == path.length - 1) return Objects.equals(fieldValue, value);
        if (fieldValue instanceof Collection) {
            for (Object element : (Collection<?>) fieldValue) {
                if (element != null && anyMatch(element, path, index + 1, value)) return true;
            }
            return false;
        }
        return fieldValue != null && anyMatch(fieldValue, path, index + 1, value);
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getName());
    }

    static Object read(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
