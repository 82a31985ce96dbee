/*
 * Holds one cart row as strings for the product, goods and spec identity, price and quantity,
 * colour and factory codes with their names, and an address and remark, plus a checked flag, an
 * int row type and the group id and title. All members are plain storage; numbers stay strings,
 * booleans default to false and type reads 0 until set, which matches none of the three row kinds.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One row of the cart and of the order confirmation lists. Rows from the server are goods
 * (type 2); the screens add a head (type 1) and a foot (type 3) row per group, each carrying
 * the group id and title in last_id and last_title. The checked goods are sent whole as the
 * order body.
 */
public class ShopCartBean2 {

    private String id;
    /**
     * id, product_id and goods_id are three separate identifiers; nothing here derives one from
     * another, so set each from its own source.
     */
    private String product_id;
    private String goods_id;
    private String title;
    private String img_url;
    /**
     * spec_no and spec_text are kept as two independent strings; changing one leaves the other as
     * it was.
     */
    private String spec_no;
    private String spec_text;
    /**
     * Price is text; a line total such as 12.50 times quantity 3 giving 37.50 needs both parsed
     * first, and parsing throws on null or empty text.
     */
    private String sell_price;
    private String quantity;
    /**
     * A second quantity string held beside quantity; setting either never touches the other.
     */
    private String quantity_temp;
    /**
     * Each pk_ field has a matching _name field; the pair is stored separately, so update both
     * together.
     */
    private String pk_colorinfo;
    private String pk_colorinfo_name;
    private String pk_factory;
    private String pk_factory_name;
    /**
     * address_id and address are stored separately; nothing here checks that the text belongs to
     * the id.
     */
    private String address_id;
    private String address;
    private String remark;
    /**
     * Defaults to false, so a new row starts unchecked.
     */
    private boolean checked;
    private int type;
    /**
     * A head or foot row carries its group only through last_id and last_title; the class does not
     * check that they are set.
     */
    private String last_id;
    private String last_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSpec_no() {
        return spec_no;
    }

    public void setSpec_no(String spec_no) {
        this.spec_no = spec_no;
    }

    public String getSpec_text() {
        return spec_text;
    }

    public void setSpec_text(String spec_text) {
        this.spec_text = spec_text;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity_temp() {
        return quantity_temp;
    }

    public void setQuantity_temp(String quantity_temp) {
        this.quantity_temp = quantity_temp;
    }

    public String getPk_colorinfo() {
        return pk_colorinfo;
    }

    public void setPk_colorinfo(String pk_colorinfo) {
        this.pk_colorinfo = pk_colorinfo;
    }

    public String getPk_colorinfo_name() {
        return pk_colorinfo_name;
    }

    public void setPk_colorinfo_name(String pk_colorinfo_name) {
        this.pk_colorinfo_name = pk_colorinfo_name;
    }

    public String getPk_factory() {
        return pk_factory;
    }

    public void setPk_factory(String pk_factory) {
        this.pk_factory = pk_factory;
    }

    public String getPk_factory_name() {
        return pk_factory_name;
    }

    public void setPk_factory_name(String pk_factory_name) {
        this.pk_factory_name = pk_factory_name;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getLast_title() {
        return last_title;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }
}
