/*
 * Shows a web page in a WebView, addressed by the URL and token passed in the Intent, and lets the
 * page's script call back into the activity to move on to RegisterThreeActivity. The activity
 * registers with ActivityCollector, so leaving by the back icon or the back key can open
 * MainActivity and finish every collected activity at once. The flag extra is carried forward to
 * whichever activity is started next.
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.manager.ActivityCollector;
import com.brirono.rzys.utils.Toast;
import com.brirono.rzys.utils.MyUtils;

public class DangerActivity extends AppCompatActivity implements View.OnClickListener {
    private WebView mWv_webview;
    private ProgressBar mPb_progressbar;
    private TextView mTv_title;
    private String mRegister_risk_url;
    private String mRegister_xw_url;
    private String mToken;
    private String mFlag;
    private ImageView mIv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_report);
        initView();
        initListener();
        initData();
        initEvent();
        // Registering here puts this activity among those closed by ActivityCollector.finishAll().
        ActivityCollector.addActivity(this);
    }

    private void initView() {
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mWv_webview = (WebView) findViewById(R.id.wv_webview);
        mPb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar);
        mIv_back = (ImageView) findViewById(R.id.iv_back);
    }

    private void initListener() {
        mIv_back.setOnClickListener(this);

    }

    private void initData() {
        Intent intent = getIntent();
        mRegister_risk_url = intent.getStringExtra("Register_risk_url");
        mRegister_xw_url = intent.getStringExtra("Register_xw_url");
        mToken = intent.getStringExtra("token");
        mFlag = intent.getStringExtra("flag");

        WebSettings settings = mWv_webview.getSettings();
        // JavaScript must be enabled for the page to reach the interface added at the end of this
        // method.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationDatabasePath(this.getFilesDir().getPath());

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Android 5.0 and later, an HTTPS page may not load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWv_webview.addJavascriptInterface(DangerActivity.this, "jsCallJava");
    }

    @JavascriptInterface
    public void todoing(String msg) {
        if (msg.equals("refer1") || msg.equals("main")) {


            Intent intent = new Intent(DangerActivity.this, RegisterThreeActivity.class);
            intent.putExtra("token", mToken);
            intent.putExtra("Register_xw_url", mRegister_xw_url);
            intent.putExtra("flag", mFlag);
            startActivity(intent);
        } else {
            Toast.showShort(msg);
        }

    }

    private void initEvent() {
        // For extras R and T the loaded address is R + Constant.H5_URL + T.
        mWv_webview.loadUrl(mRegister_risk_url + Constant.H5_URL + mToken);//加载需要显示的网页
        mWv_webview.setWebViewClient(new WebViewClient() {
            //本站的网页在当前界面显示,其他网站的链接跳转到浏览器中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true return stops the WebView from loading the URL itself; false lets it load
                // in place.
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
                // After each load the header shows the page's own title.
                mTv_title.setText(view.getTitle());
                mPb_progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mPb_progressbar.setVisibility(View.GONE);
                Toast.showLong("网路异常！");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent(DangerActivity.this, MainActivity.class);
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                // MainActivity is started before finishAll(), so closing every registered
                // activity, this one included, still leaves the user on the new screen.
                ActivityCollector.finishAll();


                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按下键盘上返回按钮

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(DangerActivity.this, MainActivity.class);
            intent.putExtra("flag", mFlag);
            startActivity(intent);
            finish();
            ActivityCollector.finishAll();
            // Returning true consumes the back key so the default back handling does not also run;
            // other keys go to the superclass.
            return true;
        } else

            return super.onKeyDown(keyCode, event);
    }
}
