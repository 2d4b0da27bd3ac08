/*
 * Opens the address from the "url" extra in a WebView, adding the "token" extra as a query
 * parameter, and exposes an AndroidtoJs object to page script as "jsCallJava". The layout and
 * title are supplied to BaseActivity through getContentViewId and getActivityTitle. Views are
 * found first, then settings are applied, then initEvent loads the page. The back icon and
 * hardware back both step through WebView history before finishing.
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseActivity;
import com.brirono.rzys.jsinterface.AndroidtoJs;
import com.brirono.rzys.utils.ToastUtils;
import com.brirono.rzys.utils.MyUtils;

/**
 * 推荐返佣H5页面
 */

public class RecommendActivity extends BaseActivity {
    private ProgressBar mPb_progressbar;
    private WebView mWv_webview;
    private String mUrl;
    private String mToken;
    private ImageView mIv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initEvent();
    }

    private void initView() {
        mWv_webview = (WebView) findViewById(R.id.wv_webview);
        mPb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
        mIv_back = (ImageView) findViewById(R.id.iv_back);
    }

    private void initListener() {
        mIv_back.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // mUrl must not be null, because initEvent calls contains on it.
        mUrl = intent.getStringExtra("url");
        mToken = intent.getStringExtra("token");

        WebSettings settings = mWv_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // Geolocation data is stored under the app's private files directory.
        settings.setGeolocationDatabasePath(getFilesDir().getPath());
        settings.setJavaScriptEnabled(true);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //使用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        settings.setDisplayZoomControls(false);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Android与JavaScript交互，暴露外部的类给js使用
        mWv_webview.addJavascriptInterface(new AndroidtoJs(this), "jsCallJava");
    }

    /**
     * The separator depends on whether the address already has a query. For example, "page?id=3"
     * with token "t" becomes "page?id=3&token=t", while "page" becomes "page?token=t".
     */
    private void initEvent() {
        if (mUrl.contains("?")) {
            mWv_webview.loadUrl(mUrl + "&token=" + mToken);
        } else {
            mWv_webview.loadUrl(mUrl + "?token=" + mToken);
        }

        // Links are routed through MyUtils.openOutside, and the progress bar is shown from page
        // start until the page finishes or fails.
        mWv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return MyUtils.openOutside(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPb_progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPb_progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mPb_progressbar.setVisibility(View.GONE);
                // The long toast uses the application context rather than the activity.
                ToastUtils.showLong(getApplicationContext(), "主人，你的网络好像有点问题哟！");

            }
        });
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles its own clicks first; only the back icon is handled here.
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            if (mWv_webview.canGoBack()) {
                mWv_webview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected String getActivityTitle() {
        return "推荐返佣";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_news_report;
    }


    /**
     * Back with history goes back one page and consumes the key. Other keys go to the default
     * handling. Back with no history finishes the activity directly and returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWv_webview.canGoBack()) {
            mWv_webview.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return false;
    }

}
