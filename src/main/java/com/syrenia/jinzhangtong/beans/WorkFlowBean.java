/*
 * Holds a workflow's id, form id and name, plus a parent flag that marks a category header instead
 * of a startable flow.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One workflow that can be started, or the header row of its category (parent).
 */
public class WorkFlowBean {

    private String id;
    private String form_id;
    private String name;
    private boolean parent;

    public WorkFlowBean() {
    }

    /**
     * Builds a row with form_id left null. Passing parent as true makes a category header rather
     * than a flow that can be started.
     */
    public WorkFlowBean(String id, String name, boolean parent) {
        this.id = id;
        this.name = name;
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getForm_id() {
        return form_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }
}
