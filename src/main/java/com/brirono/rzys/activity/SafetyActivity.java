package com.brirono.rzys.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;

/**
 * 安全空间的工具页
 */
public class SafetyActivity extends AppCompatActivity implements View.OnClickListener {
    //声明当前页面的控件
    private ImageView mIv_back;
    private TextView mTv_title;
    private WebView mWv_safety;
    private ProgressBar mPb_safety;
    /**
     * Start of the page URL, from the "safe" extra; the token and constants are appended to it in
     * initEvent.
     */
    private String mSafe;
    private String mToken;
    /**
     * Error layout shown in place of the WebView after a load error; nothing in this class hides
     * it again.
     */
    private LinearLayout mLl_error;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before initView, which looks up views in it; initData must then run
        // before initEvent, which reads mSafe and mToken.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        initView();
        initListener();
        initData();
        initEvent();
    }
    private void initView() {
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mWv_safety = (WebView) findViewById(R.id.wv_safety);
        mPb_safety = (ProgressBar) findViewById(R.id.pb_safety);
        mLl_error = (LinearLayout) findViewById(R.id.ll_error);
    }
    private void initListener() {
        mIv_back.setOnClickListener(this);
    }
    /**
     * 网页链接地址跳转
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        Intent intent = getIntent();
        mSafe = intent.getStringExtra("safe");
        mToken = intent.getStringExtra("token");
        WebSettings webSettings = mWv_safety.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setNeedInitialFocus(true);//设置当webview调用requestFocus时为webview设置节点
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setDomStorageEnabled(true);//设置DOM storage API 是否开启
        // 设置可以支持缩放
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); //设置是否显示缩放按钮,默认false
        webSettings.setDisplayZoomControls(false);//设置是否显示内置的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存过期时从网络加载
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        //当webview加载的是一个https的页面，页面中有的文件是http请求的；此时该文件加载不出来
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  //不允许http和https混合
        }
        mWv_safety.addJavascriptInterface(this,"jsCallJava" );
    }
    /**
     * js调用java安卓中的方法
     * @param msg
     */
    @JavascriptInterface
    public void todoing(String msg){
        if (msg.equals("register")){
            startActivity(new Intent(SafetyActivity.this,RegisterOrLoginActivity.class));
        }else if(msg.equals("back")){
            finish();
        }else if (msg.equals("refer2")){
            finish();
        }else if (msg.equals("copy")){
            // Only the toast happens here; nothing is copied in this method.
            MyUtils.showToast("复制成功！");
        }else if (msg.contains("BID")){
            String bid = msg.substring(4);
            Log.d("bid的值---",bid);
            Intent intent = new Intent(SafetyActivity.this,ProjectActivity.class);
            intent.putExtra("token", mToken);
            intent.putExtra("bid", bid);
            startActivity(intent);
        }else{
            // Any other message from the page is shown as it is as a short toast.
            Toast.showShort(msg);
        }
    }
    /**
     * 回到上一页面
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in the page history when there is one; otherwise the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWv_safety.canGoBack()) {
            mWv_safety.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initEvent() {
        // The parts are joined with no separators added, so the extra and the constants must carry
        // their own; with mSafe "A" and token "T" the URL is "A" + H5_URL + "T" + VERSION.
        mWv_safety.loadUrl(mSafe + Constant.H5_URL + mToken + Constant.VERSION);//打开安全工具页的url
        mWv_safety.setWebViewClient(new WebViewClient(){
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
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing.
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page whose title contains "error" gets the fixed title "error"; any other page
                // title is copied into the title bar, and the progress bar hides in both cases.
                if (view.getTitle().contains("error")){
                    //网页访问错误时的处理方式
                    mTv_title.setText("error");
                    mPb_safety.setVisibility(View.GONE);
                }else {
                    mTv_title.setText(view.getTitle());
                    mPb_safety.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the progress bar and the WebView are hidden and the error layout
                // is shown with a network toast.
                super.onReceivedError(view,errorCode,description,failingUrl);
                mPb_safety.setVisibility(View.GONE);
                mWv_safety.setVisibility(View.GONE);
                mLl_error.setVisibility(View.VISIBLE);
                Toast.showShort("网络异常！");
            }
        });
    }
    @Override
    public void onClick(View view) {
        // The back icon steps back through the page history and finishes the activity only when
        // none is left.
        switch (view.getId()){
            case R.id.iv_back:
                if (mWv_safety.canGoBack()) {
                    mWv_safety.goBack();
                }else
                {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
