package com.allarel.cn.Bean;

/**
 * Login or phone-binding reply: the session token and the user id.
 */
public class Phone_loginBean {

    private String token;
    private int user_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
