/*
 * Mutable value holder of twenty-four fields, each with a plain getter and setter and no
 * validation. Unset int fields read 0, and unset String and Object fields read null; the getters
 * return these defaults as they are. The flags is_lock and is_reply are ints rather than booleans,
 * so any int value can be stored in them.
 */
package com.syrenia.jinzhangtong.beans;

public class GoodsCommentBean {

    /**
     * id, order_id, product_id and customer_id are primitive, so an unset id reads 0 and cannot be
     * told apart from a real 0.
     */
    private int id;
    private int order_id;
    private int product_id;
    /**
     * Object-typed, unlike the int ids around it, so it can hold null; callers must check the
     * runtime type before treating it as a number.
     */
    private Object parent_id;
    private int customer_id;
    private String customer_name;
    private Object customer_ip;
    private String spec_text;
    /**
     * setStar stores any int, including negative values or values above any display scale; nothing
     * here limits the range.
     */
    private int star;
    private String content;
    private int is_lock;
    /**
     * create_time and create_time_name are separate Strings; neither is parsed or kept in step by
     * this class, so setting one leaves the other unchanged.
     */
    private String create_time;
    private int creator_id;
    /**
     * Stored as int, not boolean; no rule here ties it to reply_time or reply_content, so all
     * three are set independently.
     */
    private int is_reply;
    private Object reply_time;
    private Object update_time;
    private Object updator_id;
    private int order_goods_id;
    private String goods_no;
    /**
     * Same String type as GoodsColorBean.pk_colorinfo, so the two can be compared with equals
     * directly.
     */
    private String pk_colorinfo;
    /**
     * pk_factory is a String here and in GoodsFactoryBean, so values from the two compare with
     * equals without conversion.
     */
    private String pk_factory;
    private Object customer_avatar;
    private String create_time_name;
    private Object reply_content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public Object getParent_id() {
        return parent_id;
    }

    public void setParent_id(Object parent_id) {
        this.parent_id = parent_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public Object getCustomer_ip() {
        return customer_ip;
    }

    public void setCustomer_ip(Object customer_ip) {
        this.customer_ip = customer_ip;
    }

    public String getSpec_text() {
        return spec_text;
    }

    public void setSpec_text(String spec_text) {
        this.spec_text = spec_text;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(int creator_id) {
        this.creator_id = creator_id;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public Object getReply_time() {
        return reply_time;
    }

    public void setReply_time(Object reply_time) {
        this.reply_time = reply_time;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public Object getUpdator_id() {
        return updator_id;
    }

    public void setUpdator_id(Object updator_id) {
        this.updator_id = updator_id;
    }

    public int getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(int order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getPk_colorinfo() {
        return pk_colorinfo;
    }

    public void setPk_colorinfo(String pk_colorinfo) {
        this.pk_colorinfo = pk_colorinfo;
    }

    public String getPk_factory() {
        return pk_factory;
    }

    public void setPk_factory(String pk_factory) {
        this.pk_factory = pk_factory;
    }

    public Object getCustomer_avatar() {
        return customer_avatar;
    }

    public void setCustomer_avatar(Object customer_avatar) {
        this.customer_avatar = customer_avatar;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    /**
     * The content accessors sit after the others but behave the same way, returning null when
     * unset with no empty-string default.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getReply_content() {
        return reply_content;
    }

    public void setReply_content(Object reply_content) {
        this.reply_content = reply_content;
    }
}
