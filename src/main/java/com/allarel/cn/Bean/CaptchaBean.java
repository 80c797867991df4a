package com.allarel.cn.Bean;

/**
 * Captcha reply. For the image captcha content is a data:image/png;base64 URI; captcha_id
 * identifies the captcha (image or SMS) in the next request.
 */
public class CaptchaBean {

    private String captcha_id;
    private String content;

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
