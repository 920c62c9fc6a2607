package com.example.lenovo.weart.eventbean;

/**
 * Login state news; isLogon "2" means the login has expired.
 */
public class LoginBean {
    public String isLogon;

    public LoginBean() {
    }

    public LoginBean(String isLogon) {
        this.isLogon = isLogon;
    }
}
