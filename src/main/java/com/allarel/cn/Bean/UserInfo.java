/*
 * Plain holder for the cached profile: user_id, nickname and img_url, with getters and setters so
 * a JSON library can fill it and write it back.
 */
package com.allarel.cn.Bean;

/**
 * Profile from user/auth/status, cached as JSON under "userbean".
 */
public class UserInfo {

    /**
     * A primitive int, so a profile without user_id reads as 0.
     */
    private int user_id;
    private String nickname;
    private String img_url;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
