package com.allarel.cn.Bean;

/**
 * Reply of the verify status: real_verify and face_verify are 0 not done, 1 done, 2 in
 * review. Cached as JSON under "verify".
 */
public class VerifyStatusBean {

    private int real_verify;
    private int face_verify;

    public int getReal_verify() {
        return real_verify;
    }

    public void setReal_verify(int real_verify) {
        this.real_verify = real_verify;
    }

    public int getFace_verify() {
        return face_verify;
    }

    public void setFace_verify(int face_verify) {
        this.face_verify = face_verify;
    }
}
