/*
 * Stand-in for Realm's RealmResults (io.realm): the objects a query found. A snapshot taken when
 * the query ran, not a live view.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Deletes every object in these results from the Realm; needs a write transaction. Returns
     * whether there was anything to delete.
     */
    public boolean deleteAllFromRealm() {
        for (E item : items) {
            realm.delete(item);
            item.realm = null;
        }
        boolean deleted = !items.isEmpty();
        items.clear();
        return deleted;
    }
}
