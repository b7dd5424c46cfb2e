// Stand-in for Realm Java (io.realm), in-memory: one store shared by every Realm of the process.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> STORE = new LinkedHashMap<>();
    private static final Set<Object> STORED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final List<Listener> LISTENERS = new ArrayList<>();
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    private static class Listener {
        final Object target;
        final RealmChangeListener<Object> listener;
        final Handler handler = new Handler(Looper.myLooper());

        Listener(Object target, RealmChangeListener<Object> listener) {
            this.target = target;
            this.listener = listener;
        }
    }

    // A new application is a new process: the last one's listeners are gone.
    public static void init(Context context) {
        synchronized (LISTENERS) {
            LISTENERS.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Gives a new instance on every call; Realm reuses one cached, reference-counted instance per
     * thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> all(clazz));
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    // Writes go straight to the shared objects; there is nothing to lock or roll back.
    public void beginTransaction() {
    }

    /**
     * Notifies every registered listener after each commit, changed or not; Realm notifies only
     * listeners whose object or collection changed.
     */
    public void commitTransaction() {
        List<Listener> listeners;
        synchronized (LISTENERS) {
            listeners = new ArrayList<>(LISTENERS);
        }
        for (Listener l : listeners) {
            l.handler.post(() -> {
                synchronized (LISTENERS) {
                    if (!LISTENERS.contains(l)) return;
                }
                l.listener.onChange(l.target);
            });
        }
    }

    /**
     * Needs no open transaction, unlike Realm, which throws IllegalStateException outside one.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            store(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /**
     * Returns the same object, now stored, rather than a managed copy as Realm does.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        synchronized (STORE) {
            copyGraph(object);
        }
        return object;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (STORE) {
            List<Object> removed = STORE.remove(clazz);
            if (removed == null) return;
            for (Object o : removed) {
                STORED.remove(o);
                if (o instanceof RealmObject) ((RealmObject) o).valid = false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> all(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) objects);
        }
    }

    private static boolean store(Object object) {
        synchronized (STORE) {
            if (!STORED.add(object)) return false;
            STORE.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
            return true;
        }
    }

    private static void copyGraph(Object object) {
        if (!store(object)) return;
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                Object value = RealmQuery.read(object, field);
                if (value instanceof RealmModel) {
                    copyGraph(value);
                } else if (value instanceof RealmList) {
                    for (Object element : (RealmList<?>) value) {
                        if (element instanceof RealmModel) copyGraph(element);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static void addListener(Object target, RealmChangeListener<?> listener) {
        synchronized (LISTENERS) {
            LISTENERS.add(new Listener(target, (RealmChangeListener<Object>) listener));
        }
    }

    static void removeListeners(Object target) {
        synchronized (LISTENERS) {
            LISTENERS.removeIf(l -> l.target == target);
        }
    }
}
