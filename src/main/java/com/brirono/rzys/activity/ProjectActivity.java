package com.brirono.rzys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.utils.Toast;
import com.brirono.rzys.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目详情H5页面
 */

public class ProjectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both values are read from the launching intent in initData. If an extra is missing, string
     * concatenation puts the text "null" into every address built from it.
     */
    private String mToken;
    private String mBid;
    private WebView mWv_safety;
    private ProgressBar mPb_safety;
    private TextView mTv_title;
    private ImageView mIv_back;
    private LinearLayout mLl_error;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        initView();
        initListener();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mWv_safety = (WebView) findViewById(R.id.wv_safety);
        mPb_safety = (ProgressBar) findViewById(R.id.pb_safety);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mLl_error = (LinearLayout) findViewById(R.id.ll_error);
    }

    private void initListener() {
        mIv_back.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
        mBid = intent.getStringExtra("bid");

        // These settings are applied before initEvent calls loadUrl, so the first load already
        // uses them.
        WebSettings setting = mWv_safety.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setNeedInitialFocus(true);

        setting.setBlockNetworkImage(false);

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setGeolocationEnabled(true);
        setting.setDomStorageEnabled(true);

        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // 缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        // With LOAD_NO_CACHE every load goes to the network. The back handlers switch this to
        // LOAD_CACHE_ELSE_NETWORK just before goBack, so earlier pages can be served from cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以访问文件
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        setting.setLoadsImagesAutomatically(true);
        // 设置编码格式
        setting.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWv_safety.addJavascriptInterface(this, "jsCallJava");
    }

    /**
     * WebView calls this on a thread other than the UI thread, which is why the reload is posted
     * to the WebView. "refer1" and "refer2" both broadcast EventUtil("refer2") and reload the
     * first page. "register" opens RegisterOrLoginActivity, and any other text is shown as a
     * toast. msg must not be null, because equals is called on it.
     */
    @JavascriptInterface
    public void todoing(String msg) {
        if (msg.equals("refer1") || msg.equals("refer2")) {
            EventBus.getDefault().post(new EventUtil("refer2"));
            mWv_safety.post(new Runnable() {
                @Override
                public void run() {
                    // History is cleared before the reload, so after it canGoBack has no earlier
                    // pages to offer, and back on the reloaded first page finishes the activity.
                    mWv_safety.clearHistory();
                    mWv_safety.loadUrl(Constant.PROJECTDETAILH5 + mBid
                            + "&token=" + mToken + "&from=app"+ Constant.VERSION);
                }
            });

        } else if (msg.equals("register")) {
            startActivity(new Intent(this, RegisterOrLoginActivity.class));
        } else {
            Toast.showShort(msg);
        }
    }


    /**
     * Starts loading the first page, then installs the client. The client shows the progress bar
     * when a page starts, copies the page title into mTv_title when it finishes, and swaps in the
     * error layout on failure.
     */
    private void initEvent() {
        mWv_safety.loadUrl(Constant.PROJECTDETAILH5 + mBid
                + "&token=" + mToken + "&from=app"+ Constant.VERSION);
        mWv_safety.setWebViewClient(new WebViewClient() {
            // MyUtils.openOutside decides whether the address is handled outside: true stops the
            // WebView from loading it, false lets it load in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return MyUtils.openOutside(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPb_safety.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }

            // The default implementation of this overload forwards the request's address to the
            // String overload above, so both paths end in MyUtils.openOutside.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mTv_title.setText(view.getTitle());
                mPb_safety.setVisibility(View.GONE);
            }

            // Hides both the progress bar and the WebView and shows mLl_error in their place, then
            // reports the failure with a toast.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mPb_safety.setVisibility(View.GONE);
                mWv_safety.setVisibility(View.GONE);
                mLl_error.setVisibility(View.VISIBLE);
                Toast.showShort("网络异常！");

            }
        });
    }

    /**
     * On the back icon, with history present, the activity finishes if the current page is the
     * first page. Otherwise it switches to cache-first loading and goes back one page. With no
     * history it finishes.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                if (mWv_safety.canGoBack()) {
                    // The first page address is compared as a whole string. For example, bid "12"
                    // and token "ab" give PROJECTDETAILH5 + "12&token=ab&from=app" + VERSION; any
                    // added query text or redirect makes the comparison fail.
                    if(mWv_safety.getUrl().equals(Constant.PROJECTDETAILH5 + mBid
                            + "&token=" + mToken + "&from=app"+ Constant.VERSION)){
                        finish();
                    }else{
                        mWv_safety.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        mWv_safety.goBack();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Hardware back follows the same rules as the back icon and returns true to consume the key.
     * Without history it falls through to the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWv_safety.canGoBack()) {

            if(mWv_safety.getUrl().equals(Constant.PROJECTDETAILH5 + mBid
                    + "&token=" + mToken + "&from=app"+ Constant.VERSION)){
                finish();
            }else{
                mWv_safety.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWv_safety.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
