package com.example.lenovo.weart.eventbean;

/**
 * Login state news for the feeds; isLogon 2 (logged in) or 3 reloads them.
 */
public class LoginH5 {
    public int isLogon;

    public LoginH5(int isLogon) {
        this.isLogon = isLogon;
    }
}
