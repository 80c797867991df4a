package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge), which no registry here serves:
 * a WebView whose page and app call each other's handlers by name.
 *
 * Scheme of this stand-in: the WebView carries the JavaScript interface {@code AppBridgeNative}.
 * When a page has loaded, BridgeWebViewClient installs {@code window.AppBridge} in it:
 * {@code AppBridge.callHandler(name, data, callback)} reaches a handler registered here through
 * {@code AppBridgeNative.send(name, data, callbackId)}, whose answer comes back to the page's
 * callback; {@code AppBridge.registerHandler(name, fn)} registers a page handler that
 * callHandler() here reaches, the page answering through {@code AppBridgeNative.respond(callbackId, data)}.
 * Calls made here before the page has loaded wait until it has.
 */
public class BridgeWebView extends WebView {

    private static final String PAGE_SCRIPT = "(function(){if(window.AppBridge)return;"
            + "var cbs={},hs={},n=0;"
            + "window.AppBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='p'+(++n);cbs[id]=cb;}"
            + "AppBridgeNative.send(name,data==null?'':String(data),id);},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "_answer:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_call:function(name,data,id){var h=hs[name];if(h)h(data,function(r){"
            + "AppBridgeNative.respond(id,r==null?'':String(r));});}};"
            + "document.dispatchEvent(new Event('AppBridgeReady'));})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> pending = new ArrayList<>();
    private boolean pageReady;
    private int callId;

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(new NativeSide(), "AppBridgeNative");
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new NativeSide(), "AppBridgeNative");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler of that name; its answer goes to the callback.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "n" + (++callId);
        if (callBack != null) {
            callbacks.put(id, callBack);
        }
        String script = "AppBridge._call(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")";
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    /**
     * Called by BridgeWebViewClient when a page has loaded: installs the page side and sends the
     * calls that waited for it.
     */
    void onPageLoaded() {
        evaluateJavascript(PAGE_SCRIPT, null);
        pageReady = true;
        for (String script : pending) {
            evaluateJavascript(script, null);
        }
        pending.clear();
    }

    /**
     * What the page calls; JavaScript reaches it on a background thread, so each call moves to the
     * main thread.
     */
    public class NativeSide {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                evaluateJavascript("AppBridge._answer(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
