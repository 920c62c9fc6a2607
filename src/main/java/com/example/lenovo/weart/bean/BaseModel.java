package com.example.lenovo.weart.bean;

/**
 * The server's plain answer: status 1 on success, msg for the user, and data when it is a single
 * value (such as a new id).
 */
public class BaseModel {
    public int status;
    public String msg;
    public String data;

    public String getData() {
        return data;
    }
}
