/*
 * Screen that shows one web page under a title bar with a back button. Callers start it through
 * startWebView, which passes the title and url as extras that init() reads back. It has no
 * presenter, so mPresenter stays null.
 */
package com.allarel.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.allarel.cn.R;

import com.allarel.cn.Base.BaseMvpActivity;
import com.allarel.cn.Base.BasePresenter;

/**
 * 网页页面：标题、返回和加载给定地址的 WebView。
 */
public class WebActivity extends BaseMvpActivity {

    private TextView tvTitle;
    private WebView webView;

    /**
     * An empty title is replaced by the page's own title once it loads.
     */
    public static void startWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The title is final so the anonymous WebChromeClient can still read it when
        // onReceivedTitle fires later.
        final String title = getIntent().getStringExtra("title");
        tvTitle = findViewById(R.id.web_title);
        tvTitle.setText(title);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // DOM storage is enabled alongside JavaScript so that pages using localStorage can work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        // The load starts only after both clients are set, so link handling and the title callback
        // apply to this first page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
