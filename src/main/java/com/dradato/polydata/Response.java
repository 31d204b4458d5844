package com.dradato.polydata;

/**
 * Every answer of the store: {"data": ...}.
 */
public class Response {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
