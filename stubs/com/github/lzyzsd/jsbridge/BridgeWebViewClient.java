package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge), which no registry here serves:
 * the WebViewClient that sets up the page side of the bridge when a page has loaded, so the
 * page's calls reach the handlers registered on the BridgeWebView.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
