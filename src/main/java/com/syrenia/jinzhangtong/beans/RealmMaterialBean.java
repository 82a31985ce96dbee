/*
 * Defines a record that Realm can persist: the thirteen fields without @Ignore become stored
 * columns with vin as the primary key, while every other field is @Ignore and lives only on the
 * Java instance. Each getter and setter for a stored field goes through the matching realmGet$ or
 * realmSet$ method instead of touching the field. Those methods here just read or write the field,
 * and a managed proxy subclass that overrides them redirects access to the database. Ignored
 * fields have plain accessors, and the constructor attaches Realm context only when the instance
 * is such a proxy.
 */
package com.syrenia.jinzhangtong.beans;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_syrenia_jinzhangtong_beans_RealmMaterialBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface declares a realmGet$/realmSet$ pair for each of the thirteen
 * stored fields; adding a stored field means adding both methods and routing its public accessors
 * through them.
 */
public class RealmMaterialBean extends RealmObject
        implements com_syrenia_jinzhangtong_beans_RealmMaterialBeanRealmProxyInterface {

    /**
     * Stored column; the public getBarcode and setBarcode reach it only through realmGet$barcode
     * and realmSet$barcode.
     */
    private String barcode;
    private String comp_name;
    private String comp_no;
    private String comp_class_name;
    private String comp_class_id;
    @Ignore
    private String pk_color;
    private String color_name;
    @Ignore
    private String amount;
    private String remark;
    private String id;
    /**
     * Ignored boolean, so it is false on every new or loaded instance and never written to the
     * database.
     */
    @Ignore
    private boolean check;
    private String color;
    @Ignore
    private String source_name;
    @Ignore
    private String customer_id;
    @Ignore
    private String product_image;
    private String note;
    @Ignore
    private String product_date;
    @Ignore
    private String order_type_name;
    // 出库单号
    private String delivery_no;
    @Ignore
    private String order_no;
    // 经销商
    @Ignore
    private String outlet_name;
    @Ignore
    private String price;
    // 客户
    @Ignore
    private String sec_customer_name;
    @Ignore
    private String sec_customer_id;
    @Ignore
    private String product_date_name;
    @PrimaryKey
    private String vin;

    private String uid;
    @Ignore
    private String child_customer_name;

    /**
     * For a plain new RealmMaterialBean() the instanceof test is false, so the injection is
     * skipped and the object stays an ordinary unmanaged instance until copied into Realm.
     */
    public RealmMaterialBean(){
        // Managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$uid rather than the field so that a managed subclass overriding that
     * method serves the stored value; reading uid directly would bypass it.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    /**
     * child_customer_name is ignored by Realm, so its accessors use the field directly, unlike
     * getUid.
     */
    public String getChild_customer_name() {
        return child_customer_name;
    }

    public void setChild_customer_name(String child_customer_name) {
        this.child_customer_name = child_customer_name;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public String getProduct_date() {
        return product_date;
    }

    public void setProduct_date(String product_date) {
        this.product_date = product_date;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_date_name() {
        return product_date_name;
    }

    public void setProduct_date_name(String product_date_name) {
        this.product_date_name = product_date_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    /**
     * Reads the primary key through realmGet$vin, so on a managed object it returns the stored
     * key.
     */
    public String getVin() {
        return realmGet$vin();
    }

    public void setVin(String vin) {
        realmSet$vin(vin);
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getDelivery_no() {
        return realmGet$delivery_no();
    }

    public void setDelivery_no(String delivery_no) {
        realmSet$delivery_no(delivery_no);
    }

    public String getSec_customer_id() {
        return sec_customer_id;
    }

    public void setSec_customer_id(String sec_customer_id) {
        this.sec_customer_id = sec_customer_id;
    }

    public String getSec_customer_name() {
        return sec_customer_name;
    }

    public void setSec_customer_name(String sec_customer_name) {
        this.sec_customer_name = sec_customer_name;
    }

    /**
     * These fields are declared after the methods but are ignored just the same; where a field is
     * placed does not affect whether it is stored.
     */
    @Ignore
    private String warehouse_id;
    @Ignore
    private String warehouse_name;
    @Ignore
    private String create_time_name;
    @Ignore
    private String creator_name;
    @Ignore
    private String comp_spec;
    /**
     * An int, so an unset value reads as 0, never null.
     */
    @Ignore
    private int is_deleted;
    /**
     * start_time, end_time, order_by and customer_ids are ignored, so values set on them travel
     * only with this Java instance.
     */
    @Ignore
    private String start_time;
    @Ignore
    private String end_time;
    @Ignore
    private String order_by;
    @Ignore
    private String customer_ids;
    @Ignore
    private String customer_name;
    @Ignore
    private String create_time;
    @Ignore
    private String creator_id;
    @Ignore
    private String update_time;
    @Ignore
    private String nick_name;
    @Ignore
    private String product_name;
    @Ignore
    private String product_id;

    /**
     * Routed through realmGet$id like the other stored fields; id is stored but is not the primary
     * key.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getBarcode() {
        return realmGet$barcode();
    }

    public void setBarcode(String barcode) {
        realmSet$barcode(barcode);
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getComp_name() {
        return realmGet$comp_name();
    }

    public void setComp_name(String comp_name) {
        realmSet$comp_name(comp_name);
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getComp_no() {
        return realmGet$comp_no();
    }

    public void setComp_no(String comp_no) {
        realmSet$comp_no(comp_no);
    }

    public String getComp_class_name() {
        return realmGet$comp_class_name();
    }

    public void setComp_class_name(String comp_class_name) {
        realmSet$comp_class_name(comp_class_name);
    }

    public String getComp_class_id() {
        return realmGet$comp_class_id();
    }

    public void setComp_class_id(String comp_class_id) {
        realmSet$comp_class_id(comp_class_id);
    }

    public String getPk_color() {
        return pk_color;
    }

    public void setPk_color(String pk_color) {
        this.pk_color = pk_color;
    }

    public String getColor_name() {
        return realmGet$color_name();
    }

    public void setColor_name(String color_name) {
        realmSet$color_name(color_name);
    }

    /**
     * amount is ignored and kept as text; it returns null when never set.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns 0 when setIs_deleted was never called.
     */
    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getComp_spec() {
        return comp_spec;
    }

    public void setComp_spec(String comp_spec) {
        this.comp_spec = comp_spec;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public String getCustomer_ids() {
        return customer_ids;
    }

    public void setCustomer_ids(String customer_ids) {
        this.customer_ids = customer_ids;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * On an unmanaged instance this returns the field; an override on a managed proxy replaces
     * this body, so logic placed here runs only for unmanaged objects.
     */
    @Override
    public String realmGet$barcode() {
        return barcode;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$color_name() {
        return color_name;
    }

    @Override
    public String realmGet$comp_class_id() {
        return comp_class_id;
    }

    @Override
    public String realmGet$comp_class_name() {
        return comp_class_name;
    }

    @Override
    public String realmGet$comp_name() {
        return comp_name;
    }

    @Override
    public String realmGet$comp_no() {
        return comp_no;
    }

    @Override
    public String realmGet$delivery_no() {
        return delivery_no;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$vin() {
        return vin;
    }

    /**
     * Likewise, this body runs only on unmanaged instances; a check added here would not apply to
     * managed ones.
     */
    @Override
    public void realmSet$barcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$color_name(String color_name) {
        this.color_name = color_name;
    }

    @Override
    public void realmSet$comp_class_id(String comp_class_id) {
        this.comp_class_id = comp_class_id;
    }

    @Override
    public void realmSet$comp_class_name(String comp_class_name) {
        this.comp_class_name = comp_class_name;
    }

    @Override
    public void realmSet$comp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    @Override
    public void realmSet$comp_no(String comp_no) {
        this.comp_no = comp_no;
    }

    @Override
    public void realmSet$delivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    /**
     * Sets the primary key field; on an unmanaged instance this is a plain assignment.
     */
    @Override
    public void realmSet$vin(String vin) {
        this.vin = vin;
    }

}
