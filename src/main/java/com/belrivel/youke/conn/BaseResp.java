package com.belrivel.youke.conn;

/**
 * The envelope every reply shares: status "1" is success, msg is shown to the user. Subclasses
 * declare their own data.
 */
public class BaseResp {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
