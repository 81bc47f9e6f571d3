/*
 * Generic holder for a parsed server envelope, filled through setters and read through getters.
 */
package com.pelbelia.common.server.entity;

/**
 * The response envelope {code, msg, info}; code 0 is success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // A missing message reads as an empty string, so callers can show or compare it without a
        // null check.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
