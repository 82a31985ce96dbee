/*
 * Mutable value holder of twenty-four private fields, each paired with a getter that returns it
 * unchanged and a setter that stores the argument. Only color, pk_colorinfo and image_url are
 * String; the other twenty-one are Object. No getter supplies a default, so any field that was
 * never set reads null.
 */
package com.syrenia.jinzhangtong.beans;

public class GoodsColorBean {

    /**
     * From here through modifiedtime the fields are typed Object and accept any value; readers
     * must check the runtime type before casting.
     */
    private Object crowno;
    private Object frowstatus;
    private Object cfactoryid;
    private Object cmaterialid;
    private Object cmaterialvid;
    private Object pk_marasstframe;
    private Object vrownote;
    private Object creator;
    private Object creationtime;
    private Object modifier;
    private Object modifiedtime;
    /**
     * One of three String fields, with pk_colorinfo and image_url; getColor returns null when
     * unset, with no empty-string fallback.
     */
    private String color;
    private Object vfree1;
    private Object factorycode;
    private Object factoryname;
    private Object materialcode;
    private Object materialname;
    private Object ts;
    private Object dr;
    /**
     * String-typed, as is pk_colorinfo in GoodsCommentBean, so values from the two classes can be
     * compared with equals without conversion.
     */
    private String pk_colorinfo;
    private Object pk_group;
    private Object pk_org;
    private Object pk_org_v;
    private String image_url;

    /**
     * Returns the stored reference directly, so null comes back when no URL was set and callers
     * must handle that case.
     */
    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPk_colorinfo() {
        return pk_colorinfo;
    }

    public void setPk_colorinfo(String pk_colorinfo) {
        this.pk_colorinfo = pk_colorinfo;
    }

    public Object getPk_group() {
        return pk_group;
    }

    public void setPk_group(Object pk_group) {
        this.pk_group = pk_group;
    }

    public Object getPk_org() {
        return pk_org;
    }

    public void setPk_org(Object pk_org) {
        this.pk_org = pk_org;
    }

    public Object getPk_org_v() {
        return pk_org_v;
    }

    public void setPk_org_v(Object pk_org_v) {
        this.pk_org_v = pk_org_v;
    }

    public Object getCrowno() {
        return crowno;
    }

    public void setCrowno(Object crowno) {
        this.crowno = crowno;
    }

    public Object getFrowstatus() {
        return frowstatus;
    }

    public void setFrowstatus(Object frowstatus) {
        this.frowstatus = frowstatus;
    }

    public Object getCfactoryid() {
        return cfactoryid;
    }

    public void setCfactoryid(Object cfactoryid) {
        this.cfactoryid = cfactoryid;
    }

    public Object getCmaterialid() {
        return cmaterialid;
    }

    public void setCmaterialid(Object cmaterialid) {
        this.cmaterialid = cmaterialid;
    }

    public Object getCmaterialvid() {
        return cmaterialvid;
    }

    public void setCmaterialvid(Object cmaterialvid) {
        this.cmaterialvid = cmaterialvid;
    }

    public Object getPk_marasstframe() {
        return pk_marasstframe;
    }

    public void setPk_marasstframe(Object pk_marasstframe) {
        this.pk_marasstframe = pk_marasstframe;
    }

    public Object getVrownote() {
        return vrownote;
    }

    public void setVrownote(Object vrownote) {
        this.vrownote = vrownote;
    }

    public Object getCreator() {
        return creator;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public Object getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(Object creationtime) {
        this.creationtime = creationtime;
    }

    public Object getModifier() {
        return modifier;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public Object getModifiedtime() {
        return modifiedtime;
    }

    public void setModifiedtime(Object modifiedtime) {
        this.modifiedtime = modifiedtime;
    }

    /**
     * Unlike the getters in LinesHistoryBean, this one does not replace null with "", so string
     * operations on the result need a null check.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Object getVfree1() {
        return vfree1;
    }

    public void setVfree1(Object vfree1) {
        this.vfree1 = vfree1;
    }

    public Object getFactorycode() {
        return factorycode;
    }

    public void setFactorycode(Object factorycode) {
        this.factorycode = factorycode;
    }

    public Object getFactoryname() {
        return factoryname;
    }

    public void setFactoryname(Object factoryname) {
        this.factoryname = factoryname;
    }

    public Object getMaterialcode() {
        return materialcode;
    }

    public void setMaterialcode(Object materialcode) {
        this.materialcode = materialcode;
    }

    public Object getMaterialname() {
        return materialname;
    }

    public void setMaterialname(Object materialname) {
        this.materialname = materialname;
    }

    /**
     * ts and dr are Object like most fields here, and no comparison helper exists, so code
     * comparing them must first convert the values itself.
     */
    public Object getTs() {
        return ts;
    }

    public void setTs(Object ts) {
        this.ts = ts;
    }

    public Object getDr() {
        return dr;
    }

    public void setDr(Object dr) {
        this.dr = dr;
    }
}
