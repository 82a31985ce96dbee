package com.syrenia.jinzhangtong.beans;

/**
 * One linked value of a workflow form field (FLOW_FORM_LINK_DATA): datas is the
 * value text, or the JSON text of an option list.
 */
public class LinkData {

    private String code;
    private String datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
