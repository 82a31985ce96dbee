/*
 * Carries either a map or a string message, chosen by constructor, plus an optional code; getMsg
 * and getCode return "" for null, while getMessage returns null when the String constructor was
 * used.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.Map;

public class MessageEvent {
    private Map<String, Object> Message;
    private String msg;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    public MessageEvent(Map<String, Object> message) {
        Message = message;
    }

    /**
     * Leaves the map null, so getMessage returns null for events built this way.
     */
    public MessageEvent(String message) {
        msg = message;
    }

    public Map<String, Object> getMessage() {
        return Message;
    }

    public void setMessage(Map<String, Object> mMessage) {
        Message = mMessage;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String message) {
        this.msg = message;
    }
}
