/*
 * Saves, lists and removes RealmMaterialBean records in the Realm database reached through
 * DatabaseUtils, using one lazily created shared instance. Each write runs between
 * beginTransaction and commitTransaction. Reads are copied out of Realm before closing, so callers
 * get plain objects. Single deletions match records by their vin field.
 */
package com.syrenia.jinzhangtong.activity.inventory.database;

import android.util.Log;

import com.syrenia.jinzhangtong.beans.RealmMaterialBean;
import com.syrenia.jinzhangtong.utils.DatabaseUtils;

import io.realm.RealmResults;

import java.util.List;

public class CheckAddDatabaseUtils {
    private static CheckAddDatabaseUtils instance = null;

    /**
     * Synchronized so that two threads calling this at the same time create only one instance.
     */
    public static synchronized CheckAddDatabaseUtils getInstance() {
        if (instance == null) {
            instance = new CheckAddDatabaseUtils();
        }
        return instance;
    }

    public void insert(RealmMaterialBean info) {
        Log.e("insertOrUpdate:", info.getVin());
        DatabaseUtils.getInstance().getRealm().beginTransaction();
        DatabaseUtils.getInstance().getRealm().insert(info);
        DatabaseUtils.getInstance().getRealm().commitTransaction();
        DatabaseUtils.getInstance().getRealm().close();
    }

    public void insertOrUpdate(RealmMaterialBean info) {
        Log.e("insertOrUpdate:", info.getVin());
        DatabaseUtils.getInstance().getRealm().beginTransaction();
        // When the model has a primary key, this replaces an existing record with the same key
        // instead of adding another one.
        DatabaseUtils.getInstance().getRealm().insertOrUpdate(info);
        DatabaseUtils.getInstance().getRealm().commitTransaction();
        DatabaseUtils.getInstance().getRealm().close();
    }

    public List<RealmMaterialBean> getList() {
        RealmResults<RealmMaterialBean> items = DatabaseUtils.getInstance().getRealm().where(RealmMaterialBean.class).findAll();
        // Detaches the results so the list stays usable after the close on the next line.
        List<RealmMaterialBean> list = DatabaseUtils.getInstance().getRealm().copyFromRealm(items);
        DatabaseUtils.getInstance().getRealm().close();
        return list;

    }

    public void deleteInfo(RealmMaterialBean i) {
        // findFirst gives null when no record has this vin. When several records share it, only
        // the first is removed.
        RealmMaterialBean info = DatabaseUtils.getInstance().getRealm().where(RealmMaterialBean.class).equalTo("vin", i.getVin()).findFirst();
        DatabaseUtils.getInstance().getRealm().beginTransaction();
        if (info != null) {
            info.deleteFromRealm();
        }
        DatabaseUtils.getInstance().getRealm().commitTransaction();
    }

    public void delete() {
        RealmResults<RealmMaterialBean> items = DatabaseUtils.getInstance().getRealm().where(RealmMaterialBean.class).findAll();
        DatabaseUtils.getInstance().getRealm().beginTransaction();
        // Realm requires deletions to run inside a transaction, which is why the transaction is
        // opened first. On an empty table nothing is removed.
        items.deleteAllFromRealm();
        DatabaseUtils.getInstance().getRealm().commitTransaction();
    }
}
