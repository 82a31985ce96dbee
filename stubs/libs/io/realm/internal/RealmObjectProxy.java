/*
 * Stand-in for Realm's RealmObjectProxy (io.realm.internal): the interface of the managed proxy
 * classes Realm generates. This store generates none, so no object implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
