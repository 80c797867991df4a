package com.allarel.cn.Bean;

/**
 * Reply of /user/app_ver: the newest version name and the package download url.
 */
public class UpdateBean {

    private String ver_name;
    private String url;

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
