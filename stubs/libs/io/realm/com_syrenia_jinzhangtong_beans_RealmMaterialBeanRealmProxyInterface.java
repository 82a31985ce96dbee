/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.syrenia.jinzhangtong.beans.RealmMaterialBean: one realmGet$/realmSet$ pair per stored field.
 */
package io.realm;

public interface com_syrenia_jinzhangtong_beans_RealmMaterialBeanRealmProxyInterface {

    String realmGet$barcode();

    void realmSet$barcode(String value);

    String realmGet$comp_name();

    void realmSet$comp_name(String value);

    String realmGet$comp_no();

    void realmSet$comp_no(String value);

    String realmGet$comp_class_name();

    void realmSet$comp_class_name(String value);

    String realmGet$comp_class_id();

    void realmSet$comp_class_id(String value);

    String realmGet$color_name();

    void realmSet$color_name(String value);

    String realmGet$remark();

    void realmSet$remark(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$color();

    void realmSet$color(String value);

    String realmGet$note();

    void realmSet$note(String value);

    String realmGet$delivery_no();

    void realmSet$delivery_no(String value);

    String realmGet$vin();

    void realmSet$vin(String value);

    String realmGet$uid();

    void realmSet$uid(String value);
}
