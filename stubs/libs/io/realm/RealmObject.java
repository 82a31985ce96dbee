/*
 * Stand-in for Realm's RealmObject (io.realm): the base of stored model classes. An object read
 * from a Realm remembers it, so deleteFromRealm can remove it (by its primary key).
 */
package io.realm;

public abstract class RealmObject {
    // Set on objects read from a Realm; transient, so it is never stored.
    transient Realm realm;

    /**
     * Deletes the stored object with this object's primary key. Needs a write transaction, and an
     * object read from a Realm.
     */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not managed by a Realm; only objects read from a Realm can be deleted");
        }
        realm.delete(this);
        realm = null;
    }
}
