/*
 * Mutable value holder of eleven fields with plain getters and setters. Only name, pk_factory and
 * pk_saleorg are String and the rest are Object; no accessor substitutes a default, so any field
 * may read null.
 */
package com.syrenia.jinzhangtong.beans;

public class GoodsFactoryBean {

    /**
     * id is Object, unlike the int or String ids in the other beans, so it may hold a number or a
     * string; compare it with equals and check its type before casting.
     */
    private Object id;
    private String name;
    private Object factory_code;
    /**
     * String like GoodsCommentBean.pk_factory, so values from the two can be compared with equals.
     */
    private String pk_factory;
    private Object pk_factory_vid;
    private Object pk_areacl;
    private String pk_saleorg;
    private Object pk_saleorg_vid;
    private Object car_type;
    /**
     * sort is Object with no Comparable bound, so ordering by it needs the caller to convert the
     * value first.
     */
    private Object sort;
    private Object note;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getFactory_code() {
        return factory_code;
    }

    public void setFactory_code(Object factory_code) {
        this.factory_code = factory_code;
    }

    public String getPk_factory() {
        return pk_factory;
    }

    public void setPk_factory(String pk_factory) {
        this.pk_factory = pk_factory;
    }

    public Object getPk_factory_vid() {
        return pk_factory_vid;
    }

    public void setPk_factory_vid(Object pk_factory_vid) {
        this.pk_factory_vid = pk_factory_vid;
    }

    public Object getPk_areacl() {
        return pk_areacl;
    }

    public void setPk_areacl(Object pk_areacl) {
        this.pk_areacl = pk_areacl;
    }

    public String getPk_saleorg() {
        return pk_saleorg;
    }

    public void setPk_saleorg(String pk_saleorg) {
        this.pk_saleorg = pk_saleorg;
    }

    public Object getPk_saleorg_vid() {
        return pk_saleorg_vid;
    }

    public void setPk_saleorg_vid(Object pk_saleorg_vid) {
        this.pk_saleorg_vid = pk_saleorg_vid;
    }

    public Object getCar_type() {
        return car_type;
    }

    public void setCar_type(Object car_type) {
        this.car_type = car_type;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }
}
