package com.lanritra.basicprj.bean.response;

/**
 * A backend answer: code 1 is success, and data then holds the answer parsed into the class the
 * request asked for.
 */
public class ResultWrapper {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
