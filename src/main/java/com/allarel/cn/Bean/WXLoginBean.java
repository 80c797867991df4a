package com.allarel.cn.Bean;

/**
 * WeChat login reply. login is true for a known account (token is then the session token);
 * otherwise token is the oauth token used to bind a phone.
 */
public class WXLoginBean {

    private boolean login;
    private String token;
    private int user_id;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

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
