/*
 * Stand-in for Realm Java (io.realm.Realm), whose native database does not run in this build.
 * A small working store: the objects of each class are kept as a JSON array (Gson) in one file
 * under the app's files dir (files/realm/<class name>.json), keyed by the field marked
 * @PrimaryKey. Fields marked @Ignore, static and transient fields are not stored.
 * As in Realm, getDefaultInstance hands out one ref-counted instance per thread, writes need a
 * write transaction, and they reach the file on commitTransaction.
 */
package io.realm;

import android.content.Context;

import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ExclusionStrategy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Ignore.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();
    private static Context appContext;

    private final File dir;
    private int refCount;
    private boolean inTransaction;
    // Tables changed in the open transaction, written out on commit.
    private final Map<Class<?>, JsonArray> pending = new HashMap<>();

    private Realm(File dir) {
        this.dir = dir;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * This thread's open instance (its reference count goes up by one), or a new one. Each call
     * is matched by one close().
     */
    public static Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        File dir = new File(appContext.getFilesDir(), "realm");
        Realm realm = INSTANCES.get();
        if (realm == null || realm.refCount <= 0 || !realm.dir.equals(dir)) {
            realm = new Realm(dir);
            INSTANCES.set(realm);
        }
        realm.refCount++;
        return realm;
    }

    public void close() {
        checkOpen();
        refCount--;
        if (refCount == 0) {
            pending.clear();
            inTransaction = false;
            if (INSTANCES.get() == this) {
                INSTANCES.remove();
            }
        }
    }

    /**
     * Nothing makes a second thread wait here, unlike Realm, whose beginTransaction blocks while
     * another write transaction is open; each thread's instance keeps its own pending tables, and
     * commitTransaction rewrites whole files from them.
     */
    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed because no write transaction is active");
        }
        for (Map.Entry<Class<?>, JsonArray> e : pending.entrySet()) {
            save(e.getKey(), e.getValue());
        }
        pending.clear();
        inTransaction = false;
    }

    /**
     * Stores a new object; its primary key must not be stored yet.
     */
    public void insert(RealmObject object) {
        checkWrite();
        Class<?> clazz = object.getClass();
        JsonArray table = table(clazz);
        JsonObject json = GSON.toJsonTree(object).getAsJsonObject();
        String key = primaryKey(clazz).getName();
        if (indexOf(table, key, json.get(key)) >= 0) {
            throw new IllegalArgumentException("Primary key value already exists: " + json.get(key));
        }
        table.add(json);
        pending.put(clazz, table);
    }

    /**
     * Stores the object, replacing a stored one with the same primary key.
     */
    public void insertOrUpdate(RealmObject object) {
        checkWrite();
        Class<?> clazz = object.getClass();
        JsonArray table = table(clazz);
        JsonObject json = GSON.toJsonTree(object).getAsJsonObject();
        String key = primaryKey(clazz).getName();
        int index = indexOf(table, key, json.get(key));
        if (index >= 0) {
            table.set(index, json);
        } else {
            table.add(json);
        }
        pending.put(clazz, table);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        primaryKey(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Plain copies of the objects (stored fields only), not tied to this Realm.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            // Any object is copied, whether or not it came from a query, while Realm's
            // copyFromRealm rejects objects that no Realm manages.
            copies.add((E) GSON.fromJson(GSON.toJsonTree(object), object.getClass()));
        }
        return copies;
    }

    <E extends RealmObject> List<E> find(Class<E> clazz, List<String[]> conditions) {
        checkOpen();
        List<E> found = new ArrayList<>();
        for (JsonElement element : table(clazz)) {
            JsonObject json = element.getAsJsonObject();
            if (matches(json, conditions)) {
                // Each result is a fresh object parsed from the JSON, so later changes to its
                // fields do not reach the table unless it is written again with insertOrUpdate,
                // unlike Realm's live managed objects.
                E object = GSON.fromJson(json, clazz);
                object.realm = this;
                found.add(object);
            }
        }
        return found;
    }

    void delete(RealmObject object) {
        checkWrite();
        Class<?> clazz = object.getClass();
        JsonArray table = table(clazz);
        String key = primaryKey(clazz).getName();
        int index = indexOf(table, key, GSON.toJsonTree(object).getAsJsonObject().get(key));
        if (index >= 0) {
            table.remove(index);
            pending.put(clazz, table);
        }
    }

    /**
     * Throws unless the class stores a field of that name (queries cannot use @Ignore fields).
     */
    static void checkStoredField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && isStored(f)) {
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' is not stored in " + clazz.getSimpleName());
    }

    private static boolean isStored(Field f) {
        int m = f.getModifiers();
        return !Modifier.isStatic(m) && !Modifier.isTransient(m) && f.getAnnotation(Ignore.class) == null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(PrimaryKey.class) != null) {
                    return f;
                }
            }
        }
        // Because of this throw, where, insert, insertOrUpdate and delete all fail for a class
        // with no @PrimaryKey field, while Realm itself queries and inserts such classes.
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    private static int indexOf(JsonArray table, String key, JsonElement value) {
        JsonElement wanted = value == null ? JsonNull.INSTANCE : value;
        for (int i = 0; i < table.size(); i++) {
            JsonElement stored = table.get(i).getAsJsonObject().get(key);
            if (wanted.equals(stored == null ? JsonNull.INSTANCE : stored)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matches(JsonObject json, List<String[]> conditions) {
        for (String[] condition : conditions) {
            JsonElement stored = json.get(condition[0]);
            boolean isNull = stored == null || stored.isJsonNull();
            if (condition[1] == null ? !isNull : isNull || !condition[1].equals(stored.getAsString())) {
                return false;
            }
        }
        return true;
    }

    private void checkOpen() {
        if (refCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }

    // The class's objects: the open transaction's copy, or what the file holds.
    private JsonArray table(Class<?> clazz) {
        JsonArray table = pending.get(clazz);
        if (table != null) {
            return table;
        }
        File file = file(clazz);
        if (!file.exists()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save(Class<?> clazz, JsonArray table) {
        File file = file(clazz);
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            dir.mkdirs();
            Files.write(tmp.toPath(), GSON.toJson(table).getBytes(StandardCharsets.UTF_8));
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private File file(Class<?> clazz) {
        return new File(dir, clazz.getName() + ".json");
    }
}
