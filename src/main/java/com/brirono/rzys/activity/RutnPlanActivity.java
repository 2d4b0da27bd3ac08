/*
 * Shows the repayment-plan web page inside a WebView. The URL and token come from the launching
 * intent; initData sets up the WebView and registers the object from getJsInterface under the name
 * jsCallJava, and initEvent then loads the URL with the token appended. Its WebViewClient shows
 * the progress bar while a page loads, passes link clicks to MyUtils.openOutside, cancels on SSL
 * errors and shows a toast on load errors. The back icon and the back key walk the WebView history
 * first and finish the activity once none is left.
 */
package com.brirono.rzys.activity;

import android.annotation.SuppressLint;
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
 * 回款计划信息
 */
public class RutnPlanActivity extends BaseActivity {
    //声明控件
    private WebView mWv_webview;
    private ProgressBar mPb_progressbar;
    /**
     * URL from the "url" extra; it must be present because initEvent calls contains on it.
     */
    private String mUrl;
    private String mToken;
    private ImageView mIv_back;
    @Override
    protected String getActivityTitle() {
        return "回款计划";
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_news_report;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the rest because they use the bound views, and initData must
        // run before initEvent because it stores mUrl and mToken and registers the script bridge
        // before the first load.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initEvent();
    }
    //控件绑定
    private void initView() {
        mWv_webview = (WebView) findViewById(R.id.wv_webview);
        mPb_progressbar =(ProgressBar)findViewById(R.id.pb_progressbar);
        mIv_back = (ImageView) findViewById(R.id.iv_back);

    }
    private void initListener() {
        mIv_back.setOnClickListener(this);
    }
    //获取Url并且配置webview
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mToken = intent.getStringExtra("token");
        WebSettings settings = mWv_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setDomStorageEnabled(true);
        // Geolocation data is kept under the app's private files directory.
        settings.setGeolocationDatabasePath(getFilesDir().getPath());
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true); //设置是否显示缩放按钮,默认false
        settings.setDisplayZoomControls(false);//设置是否显示内置的缩放控件
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存过期时从网络加载
        // Lets pages open file: URLs.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //当webview加载的是一个https的页面，页面中有的文件是http请求的；此时该文件加载不出来
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  //不允许http和https混合
        }
        // Added before initEvent's loadUrl, so the first page that loads already sees the object
        // under jsCallJava.
        mWv_webview.addJavascriptInterface(getJsInterface(), "jsCallJava");
    }

    /**
     * 网页通过 jsCallJava 调用的对象，子类按页面需要替换
     */
    protected Object getJsInterface() {
        // Called once from initData; whatever it returns is the object that page script reaches
        // through jsCallJava.
        return new AndroidtoJs(this);
    }
    private void initEvent() {
        if (mUrl.contains("?")){
            mWv_webview.loadUrl(mUrl + "&token=" + mToken);
        }else{
            mWv_webview.loadUrl(mUrl + "?token=" + mToken);
        }
        mWv_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so
                // MyUtils.openOutside decides for each link whether it stays in the page.
                return MyUtils.openOutside(view.getContext(), url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPb_progressbar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPb_progressbar.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; there is no path that continues past it.
                handler.cancel();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mPb_progressbar.setVisibility(View.GONE);
                ToastUtils.showLong(getApplicationContext(), "主人，你的网络好像有点问题哟！");
            }
        });
    }
    /**
     * 实现BaseActivity的点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back icon first steps back through the page history and closes the screen only when
        // no earlier page is left.
        if(view.getId() == R.id.iv_back) {
            if (mWv_webview.canGoBack()) {
                mWv_webview.goBack();
            } else {
                finish();
            }
        }
    }
    /**
     * 按键返回处理
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back in the WebView history and consumes the key; with no
        // history it finishes the activity and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWv_webview.canGoBack()) {
            mWv_webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        // Keys other than back are handled by the base class.
        return super.onKeyDown(keyCode, event);
    }
}
