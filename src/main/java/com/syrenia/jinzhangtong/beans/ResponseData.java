package com.syrenia.jinzhangtong.beans;

import com.alibaba.fastjson.JSON;

/**
 * The response envelope HttpUtils builds: HTTP status as code and status, the x-message header as
 * message, the body as data. toString() is its JSON, as callers parse what they receive.
 */
public class ResponseData {
    private int code;
    private boolean status;
    private String message;
    private Object data;

    public ResponseData() {
    }

    public ResponseData(String message, boolean status) {
        this.message = message;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
