/*
 * Shows the repayment plan as a web page in a WebView with a progress bar. initView inflates the
 * layout and finds both views. initData reads the stored return URL and the first stored User's
 * token, then configures the WebView. initEvent builds the page URL from those two values, loads
 * it, and installs a client that shows the bar while a page loads and hides it when loading ends
 * or fails. initEvent depends on initData having run first.
 */
package com.brirono.rzys.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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

//还款计划
public class RepaymentPlanFragment extends BaseFragment {
    private ProgressBar mPb_repaymentplan;
    private WebView mWv_projectrepaymentplan;
    private View mView;
    private List mDataList;
    private RecyclerView mRv_repayment;
    private CustomViewPager mCustomViewPager;
    private String mReturn_url;
    private String mToken;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fragment_repaymentplan, container, false);
        initViews();
        return mView;
    }

    private void initViews() {
        mWv_projectrepaymentplan = (WebView) mView
                .findViewById(R.id.wv_projectrepaymentplan);
        mPb_repaymentplan = (ProgressBar)mView.findViewById(R.id.pb_repaymentplan);
    }

    @Override
    protected void initData() {
        //设置WebView属性
        mReturn_url = PreferenceUtils.getString(getActivity(),"return_url");
        // Only the first stored User is read. With none, the token becomes an empty string rather
        // than null, so the URL built in initEvent never ends in the text "null".
        User user = DataSupport.findFirst(User.class);
        if(user != null) {
            mToken = user.getToken();
        }else {
            mToken = "";
        }
        WebSettings settings = mWv_projectrepaymentplan.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//设缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        //若上面是false，则此控件不显示
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        // A cached copy is used only while it is fresh; otherwise the page comes from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // setMixedContentMode exists only from Lollipop on, so older devices skip it.
        // Compatibility mode lets a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initEvent() {
        // The suffix depends on whether the stored URL already contains "?": H5_URL2 is used then
        // and H5_URL otherwise. The token is appended last in both cases.
        if(mReturn_url.contains("?")) {
            mWv_projectrepaymentplan.loadUrl(mReturn_url + Constant.H5_URL2 + mToken);
        }else {
            mWv_projectrepaymentplan.loadUrl(mReturn_url + Constant.H5_URL + mToken);
        }

        //设置WebViewClient
        mWv_projectrepaymentplan.setWebViewClient(new WebViewClient() {

            //网页加载开始时调用
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                //显示进度条
                mPb_repaymentplan.setVisibility(View.VISIBLE);
            }

            //网页加载结束时调用
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //隐藏进度条
                mPb_repaymentplan.setVisibility(View.GONE);
            }

            // Hiding the bar here too keeps it from staying visible after a failed load.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                //隐藏进度条
                mPb_repaymentplan.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
