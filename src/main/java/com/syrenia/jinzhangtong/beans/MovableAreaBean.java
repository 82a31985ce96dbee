/*
 * Mutable value holder for one entry plus a local checked flag; every field has a plain getter and
 * setter with no validation or defaults. checked starts false, unset int fields read 0, and unset
 * Object fields read null.
 */
package com.syrenia.jinzhangtong.beans;

public class MovableAreaBean {

    /**
     * The selection state lives on the object itself, so toggling it through setChecked is seen by
     * every holder of this same instance.
     */
    private boolean checked;//是否选择
    private String id;
    private String sale_area;
    /**
     * area_manager is an int while area_manager_name is a separate Object; this class does not
     * keep the two in step.
     */
    private int area_manager;
    private int channel_type;
    private String area;
    /**
     * Stored as a binary floating-point double, so decimal values such as 0.1 are held only
     * approximately.
     */
    private double ratio;
    private int area_type;
    /**
     * create_time, update_time and delete_time are Object while creator, updator and deletor are
     * int, so an unset time reads null but an unset actor reads 0.
     */
    private Object create_time;
    private int creator;
    private Object update_time;
    private int updator;
    /**
     * An int flag rather than a boolean, so any int can be stored; nothing ties it to delete_time
     * or deletor.
     */
    private int is_deleted;
    private Object delete_time;
    private int deletor;
    private Object area_manager_name;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSale_area() {
        return sale_area;
    }

    public void setSale_area(String sale_area) {
        this.sale_area = sale_area;
    }

    public int getArea_manager() {
        return area_manager;
    }

    public void setArea_manager(int area_manager) {
        this.area_manager = area_manager;
    }

    public int getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public int getUpdator() {
        return updator;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public Object getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Object delete_time) {
        this.delete_time = delete_time;
    }

    public int getDeletor() {
        return deletor;
    }

    public void setDeletor(int deletor) {
        this.deletor = deletor;
    }

    public Object getArea_manager_name() {
        return area_manager_name;
    }

    public void setArea_manager_name(Object area_manager_name) {
        this.area_manager_name = area_manager_name;
    }
}
