package com.example.lenovo.weart.base;

/**
 * The server's answer with a typed payload: status 1 on success, msg for the user, data.
 */
public class BaseEntity<T> {
    public int status;
    public String msg;
    public T data;
}
