/*
 * Shows an in-app H5 page in a WebView, with a progress bar over it while pages load. initView
 * inflates the layout and finds the WebView and progress bar. initData reads the base page address
 * from preferences and the token of the first stored User, then configures the WebView settings.
 * initEvent builds the final address from those two values and loads it, so initData must have run
 * before initEvent.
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

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 使用Fragment做app内嵌H5页面
 */
public class BidRecordsFragment extends BaseFragment {

    private View mView;
 
    private CustomViewPager mCustomViewPager;
    private WebView mWv_projectbidrecords;
    private String mToken;
    private ProgressBar mPb_bidrecords;
    private List mList;
    private String mLend;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
       mView = inflater.inflate(R.layout.fragment_bidrecords, container, false);
        initViews();
        return mView;
    }

    private void initViews() {

        mWv_projectbidrecords = (WebView) mView.findViewById(R.id.wv_projectbidrecords);
        mPb_bidrecords = (ProgressBar) mView.findViewById(R.id.pb_bidrecords);
    }

    @Override
    protected void initData() {
        // Base page address stored under the "lend" key; initEvent appends a query constant and
        // the token to it.
        mLend = PreferenceUtils.getString(getActivity(), "lend");

        // Only the first stored User is consulted; with none stored the token is empty and the
        // loaded address ends with the query constant alone.
        User user = DataSupport.findFirst(User.class);
        if (user != null) {
            mToken = user.getToken();
        } else {
            mToken = "";
        }

        WebSettings ws = mWv_projectbidrecords.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);

        ws.setUseWideViewPort(true); //将图片调整到适合webView的大小
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        ws.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        ws.setBuiltInZoomControls(true); //设置内置的缩放控件。
        ws.setDisplayZoomControls(false); //隐藏原生的缩放控件

        ws.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存过期时从网络加载
        ws.setAllowFileAccess(true); //设置可以访问文件
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        ws.setLoadsImagesAutomatically(true); //支持自动加载图片
        ws.setDefaultTextEncodingName("utf-8");//设置编码格式
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //以兼容模式加载混合内容
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initEvent() {
        // The constant is chosen only by whether mLend already holds a "?"; e.g. "a/b?x=1" takes
        // H5_URL2 and "a/b" takes H5_URL, and the token always comes last.
        if (mLend.contains("?")) {
            mWv_projectbidrecords.loadUrl(mLend + Constant.H5_URL2 + mToken);
        } else {
            mWv_projectbidrecords.loadUrl(mLend + Constant.H5_URL + mToken);
        }
        // The bar is shown on every page start and hidden on finish or on a load error, so
        // navigations inside the page also toggle it.
        mWv_projectbidrecords.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPb_bidrecords.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPb_bidrecords.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mPb_bidrecords.setVisibility(View.GONE);
            }
        });

    }
}
