/*
 * Shows a member-history web page, set up the same way as the project-detail screen. The base URL
 * is the "member_his" preference, and the token is the first stored User's token, or "" when none
 * is saved. initData reads both and configures the WebView. initEvent appends the token using
 * Constant.H5_URL2 or H5_URL and loads the result, so it depends on initData having run. No script
 * interface is added and shouldOverrideUrlLoading keeps its default, so links open inside this
 * WebView, with a progress bar shown from page start to finish or error.
 */
package com.brirono.rzys.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.CustomViewPager;
import com.brirono.rzys.utils.PreferenceUtils;

import org.litepal.crud.DataSupport;

public class ProjectTrackingFragment extends BaseFragment {
    private String mMember_his;
    private ProgressBar mPb_progressbar;
    private WebView mWv_projecttricking;
    private View mView;
    private CustomViewPager mCustomViewPager;
    private String mToken;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fragment_projecttracking, container, false);
        initViews();
        return mView;
    }

    private void initViews() {
        mWv_projecttricking = (WebView) mView.findViewById(R.id.wv_projecttricking);
        mPb_progressbar = (ProgressBar) mView.findViewById(R.id.pb_progressbar);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mMember_his = PreferenceUtils.getString(getActivity(), "member_his");

        // The token is the one saved by the password login. Falling back to "" keeps the literal
        // text null out of the URL when no user is stored.
        User user = DataSupport.findFirst(User.class);
        if (user != null) {
            mToken = user.getToken();
        } else {
            mToken = "";
        }

        WebSettings webSettings = mWv_projecttricking.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //让WebView支持缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // 此方法可在载入页面完成自动适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //设置webview的缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置webview的可访问文件的模式
        webSettings.setAllowFileAccess(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //加载 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // On API 21 and later, insecure subresources are never loaded into a secure page.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void initEvent() {
        // The separator depends on the base: one containing "?" gets H5_URL2 and any other gets
        // H5_URL, with the token following either way.
        if (mMember_his.contains("?")){
            mWv_projecttricking.loadUrl(mMember_his+ Constant.H5_URL2 + mToken);
        }else {
            mWv_projecttricking.loadUrl(mMember_his + Constant.H5_URL + mToken);
        }

        // Only page start, finish and error are overridden here, so every link the page follows
        // loads in this same WebView.
        mWv_projecttricking.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPb_progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                mPb_progressbar.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // An error hides the bar as well, matching the finished case.
                mPb_progressbar.setVisibility(View.GONE);
            }
        });
    }
}
