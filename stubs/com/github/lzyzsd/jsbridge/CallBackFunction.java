package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge), which no registry here serves:
 * receives the answer to one bridge call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
