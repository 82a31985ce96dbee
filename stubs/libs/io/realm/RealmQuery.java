/*
 * Stand-in for Realm's RealmQuery (io.realm): equality conditions on stored fields, all of which
 * must hold.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Realm.checkStoredField(clazz, fieldName);
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.find(clazz, conditions));
    }

    /**
     * The first object found, or null.
     */
    public E findFirst() {
        List<E> found = realm.find(clazz, conditions);
        return found.isEmpty() ? null : found.get(0);
    }
}
