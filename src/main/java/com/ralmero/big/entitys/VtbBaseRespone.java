package com.ralmero.big.entitys;

/** Key-server answer: code 10000 means success, data holds the entries. */
public class VtbBaseRespone {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
