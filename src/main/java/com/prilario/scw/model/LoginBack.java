package com.prilario.scw.model;

/**
 * Reply of login, custom and cancelcustom: status "0" on success, otherwise msg tells why.
 */
public class LoginBack {
    private String status;
    private String msg;
    private Object ret;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getRet() {
        return ret;
    }
}
