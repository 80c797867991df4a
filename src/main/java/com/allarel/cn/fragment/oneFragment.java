/*
 * Shows a web page inside a BridgeWebView. init configures the WebView, installs a chrome client
 * that drives the progress bar and a bridge client that routes links, and registers JS bridge
 * handlers. It then loads the page with the user's token and id as query parameters. Links and
 * bridge calls that point into the shared web path open in WebActivity rather than in this view.
 * Lifecycle overrides pause, resume and destroy the WebView along with the fragment.
 */
package com.allarel.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.allarel.cn.R;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Base.BaseMvpFragment;
import com.allarel.cn.Base.BasePresenter;
import com.allarel.cn.activity.WebActivity;

import me.jingbin.progress.WebProgress;

public class oneFragment extends BaseMvpFragment {

    @Bind(R.id.webview)
    BridgeWebView webView;
    @Bind(R.id.rl_layout)
    LinearLayout rl_layout;
    @Bind(R.id.progress)
    WebProgress progress;

    public static oneFragment newInstance( ) {
        return new oneFragment();
    }
    @Override
    protected void init() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//允许js运行
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//js可以打开新的窗口
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        //设置webview支持html5 localstorage
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(1024);
        //设置webview是否可以访问文件数据
        settings.setAllowFileAccess(true);
        //设置字符集编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        // The mixed-content setting exists only from API 21. From then on, HTTP resources are
        // refused on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0);
        settings.setDatabaseEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        /**
         * 设置使用够用的宽度
         */
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置支持放大缩小
        settings.setSupportZoom(true);
        // Both clients are installed before loadUrl, so progress updates and link routing apply to
        // the first page as well.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebClient(webView));

        // Handlers are registered before the page loads, so calls the page makes while starting up
        // find them.
        registerHandler();
        // AppContext.getUserInfo must return non-null here, since getUser_id is called on its
        // result directly.
        webView.loadUrl("https://cdn.webapp.example/webview/my_card.html?token="+ AppContext.getToken_2(mContext)+"&user_id="+ AppContext.getUserInfo(mContext).getUser_id()+"&page_mode=frame&app_id=3&sign=android");
        progress.show();
        progress.setColor("#80009944", "#FF009944");
    }

    /**
     * Exposes the bridge handler startWebView and a plain JavaScript object named android backed
     * by JsInterface. It then sends androidToh5 to the page with an empty reply callback.
     */
    public void registerHandler(){
        // 给h5注册一个名字
        webView.registerHandler("startWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data is appended after the fixed base path and followed by a suffix that begins
                // with &, so data must already carry its own query string. Example: data
                // "a.html?id=5" opens the base path plus "a.html?id=5&app_id=3&sign=android" with
                // an empty title.
                WebActivity.startWebView(getActivity(), "", "https://cdn.webapp.example/webview/"+data+"&app_id=3&sign=android");
            }
        });
        webView.addJavascriptInterface(new JsInterface(),"android");
       webView.callHandler("androidToh5", "data", new CallBackFunction() {
           @Override
           public void onCallBack(String data) {

           }
       });
    }
    class MyWebChromeClient extends WebChromeClient{
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsgs, FileChooserParams fileChooserParams) {
            // Returning false tells the WebView the request is not handled, so file inputs on the
            // page open no chooser.
            return false;
        }
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
        }
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }
        /**
         * 设置网页加载的进度条
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);

            // newProgress runs from 0 to 100, and onPageFinished below hides the bar.
            progress.setWebProgress(newProgress);
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            Toast.makeText(getActivity(),"获取相机权限失败",Toast.LENGTH_SHORT).show();
            // Grants geolocation to the requesting origin for this request only (retain is false),
            // so the prompt comes back on later requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
    class MyWebClient extends BridgeWebViewClient {
        public MyWebClient(BridgeWebView webView) {
            super(webView);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            progress.hide();
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel links go to whatever app handles ACTION_VIEW for them. Returning true stops the
            // WebView from loading the URL itself.
            if(url.startsWith("tel")){
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
                return true;
            }else if(url.startsWith("https://cdn.webapp.example/webview/")){
                WebActivity.startWebView(getActivity(), "", url+"&app_id=3&sign=android");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
    public class JsInterface {

        @JavascriptInterface
        public void startWebView(String text) {
            Toast.makeText(getActivity(),"Android调用Js方法有返回值，返回结果是 -> " + text,Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // webView is null before bind and after unbind, and this guard skips the WebView calls in
        // those windows.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one, and resumeTimers in onResume undoes that.
            webView.pauseTimers();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // After destroy this WebView instance cannot be used again.
            webView.destroy();
        }
    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragmentone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
