package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge), which no registry here serves:
 * a native handler a web page calls by name through BridgeWebView.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
