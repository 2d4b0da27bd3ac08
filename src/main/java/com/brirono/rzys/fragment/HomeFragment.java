/*
 * Drives the app's home screen: it finds the views, posts the stored login token to the home
 * endpoint, and fills a total-amount label, a newbie amount, a product list, a banner carousel and
 * an optional image from the JSON reply. When the view is created it also fetches version info and
 * compares the local version code with a minimum and a latest value, showing either a forced or an
 * optional update dialog that opens the download URL. OkHttp delivers replies on a background
 * thread, so parsed values are stored in fields there and every view change is posted through
 * runOnUiThread. Click handlers later read those fields as activity extras. Pull-to-refresh reruns
 * the same request without the loading dialog, and an EventBus "invest" event or an intent flag of
 * "persional" switches the host MainActivity's tab.
 */
package com.brirono.rzys.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirono.rzys.R;
import com.brirono.rzys.activity.GuideActivity;
import com.brirono.rzys.activity.KnowRzyActivity;
import com.brirono.rzys.activity.LunbotuDetailsActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.MessageActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.SafetyActivity;
import com.brirono.rzys.adapter.HomeListAdapter;
import com.brirono.rzys.adapter.HomePagerAdapter;
import com.brirono.rzys.adapter.HomeRecyclerViewAdapter;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.bean.HomeBean;
import com.brirono.rzys.bean.UpDataVersionBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.GlideImageLoader;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.custom.MyDividerItemDecoration;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * Implements View.OnClickListener so that one onClick switch handles every view registered in
 * initListener, telling them apart by view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach from the context the fragment is attached to.
     */
    private Activity mActivity;
    /**
     * Root view inflated in initView; initViews looks up every child through it, so it must be
     * assigned before initViews runs.
     */
    private View mView;
    private TextView mTv_invest;
    private ImageView mIv_point;
    private TextView mTv_add;
    private ImageView mIv_safety;
    private ImageView mIv_messages;
    private Banner mBanner;
    private TextView mTv_know_rzy;
    private ImageView mIv_guide;
    private TextView mTv_percent;
    private RelativeLayout mRl_leijichengjiao;
    private RelativeLayout mRl_xinshoufuli;
    private RecyclerView mRecyclerView_home;
    private LinearLayoutManager mLinearLayoutManager;
    private HomeRecyclerViewAdapter mHomeRecyclerViewAdapter;
    private LoadingDialog mLoadingDialog;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRefreshLayout mLayout_swipe_refresh;
    /**
     * String from the home reply, sent as the "newx" extra when the guide image is tapped; null
     * until the first successful reply.
     */
    private String mNewX;
    /**
     * Empty string when no User row exists, otherwise that user's token; it is posted with each
     * home request and forwarded to every launched activity, and tomessage treats null or empty as
     * logged out.
     */
    private String mToken;
    /**
     * URL from the home reply, opened by the know-more text as the "url" extra.
     */
    private String mMore_url;
    /**
     * News URL from the home reply, passed to MessageActivity only when a token is present.
     */
    private String mNews_url;
    /**
     * Raw body of the latest home reply; both request methods overwrite it on the callback thread.
     */
    private String mHomeBody;
    /**
     * Product list from the reply, handed to a new HomeRecyclerViewAdapter on each successful
     * load.
     */
    private List<HomeBean.ResultBean.ListBean> mBeanList;
    /**
     * Server time string from the reply, passed to the adapter along with the list.
     */
    private String mNowTime;
    /**
     * Banner entries from the reply, turned into the three parallel banner lists by
     * setlunbotuData.
     */
    private List<HomeBean.ResultBean.AdvertisementBean> mAdvertisement;
    private HomeListAdapter mHomeListAdapter;
    private List mList;
    private Dialog mDialog1;
    private ProgressBar mProgressBar;
    private TextView mPrecent;
    private TextView mComplete;
    private DownloadManager mDownloadManager;
    private ProgressDialog mProgressDialog;
    /**
     * Download URL from the version reply; it is written before an update dialog is posted, so
     * toUpdateVersion sees the value from the same reply.
     */
    private String mAndroid_download_url;
    private long mId;
    private long mBegintime;
    private long mEndtime;
    /**
     * Banner image URLs; entry i lines up with entry i of mDetailurl and mTitleList because
     * setlunbotuData fills all three in one loop.
     */
    private List mUrlList;
    private List mDetailurl;
    private List mData;
    private List mTitleList;
    private HomePagerAdapter mHomePagerAdapter;
    private ImageView mIv_image;
    /**
     * Optional image block from the reply; when a reply lacks it, mImagesurl and mImageslink keep
     * their earlier values, because they are only assigned when this is non-null.
     */
    private HomeBean.ResultBean.ImagesBean mImages;
    private String mImageslink;
    private String mImagesurl;
    private View mView_imageview;
    /**
     * Value from the home reply, sent as the "safe" extra when the safety icon is tapped.
     */
    private String mSafe;
    /**
     * Shows the total amount after two-decimal formatting and MyUtils.addComma.
     */
    TextView mTvNumber;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context type would throw a
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events reach the
        // fragment from creation to destruction, including while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventUtil event) {
        if (event.getMsg().equals("invest")) {
            initinvest();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the caller attaches the returned view to the container.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Runs after inflation because every lookup reads mView.
        initViews();
        // The version check is issued each time the view is created, so a recreated view repeats
        // the request and may show the dialog again.
        updateVersion();
        return mView;
    }


    private void initinvest() {
        ((MainActivity) getActivity()).setPosition(1);
    }

    private void updateVersion() {
        // Local version code, compared as an int against the server's minimum and latest values
        // inside the callback.
        int verCode = MyUtils.getVerCode(getActivity());
        // A plain GET; unlike the home request, no token body is sent.
        Request request = new Request.Builder().url(Constant.UPDATEVERSION_URL).build();
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout and any other IOException both show the same message.
                if (e instanceof SocketTimeoutException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read into a string once, since an OkHttp response body can only
                    // be consumed a single time.
                    String upDataVersion = response.body().string();
                    Log.i("upDataVersion", upDataVersion);
                    if (upDataVersion != null) {
                        UpDataVersionBean versionBean = SingletonManager.getGson().fromJson(upDataVersion, UpDataVersionBean.class);
                        // Only status 0 is acted on; any other status leaves the user with no
                        // dialog and no message.
                        if (versionBean.getStatus() == 0) {
                            int android_version = versionBean.getResult().getAndroid_version();
                            Log.d("最新的版本号", "onResponse" + android_version);
                            int android_min_version = versionBean.getResult().getAndroid_min_version();
                            Log.d("最小的版本号", "onResponse" + android_min_version);
                            mAndroid_download_url = versionBean.getResult().getAndroid_download_url();
                            // With minimum 6 and latest 8, version 5 takes this forced branch,
                            // version 7 takes the optional branch below, and version 8 or higher
                            // shows nothing.
                            if (verCode < android_min_version) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog1();
                                    }
                                });
                            } else if (android_min_version <= verCode && verCode < android_version) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog2();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        mTv_invest = (TextView) mView.findViewById(R.id.tv_invest);
        mIv_point = (ImageView) mView.findViewById(R.id.iv_point);
        mTv_add = (TextView) mView.findViewById(R.id.tv_add);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        mIv_safety = (ImageView) mView.findViewById(R.id.iv_safety);
        mIv_messages = (ImageView) mView.findViewById(R.id.iv_messages);
        mBanner = (Banner) mView.findViewById(R.id.banner);
        mTv_know_rzy = (TextView) mView.findViewById(R.id.tv_know_rzy);
        mIv_guide = (ImageView) mView.findViewById(R.id.iv_guide);
        mTvNumber = (TextView) mView.findViewById(R.id.tv_number);
        mTv_percent = (TextView) mView.findViewById(R.id.tv_percent);
        mIv_image = (ImageView) mView.findViewById(R.id.iv_image);
        mView_imageview = mView.findViewById(R.id.view_imageview);
        mRl_leijichengjiao = (RelativeLayout) mView.findViewById(R.id.rl_leijichengjiao);
        mRl_xinshoufuli = (RelativeLayout) mView.findViewById(R.id.rl_xinshoufuli);
        mRecyclerView_home = (RecyclerView) mView.findViewById(R.id.recyclerView_home);
        // A vertical, non-reversed list.
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView_home.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is turned off so the list scrolls as part of the outer page instead of
        // on its own.
        mRecyclerView_home.setNestedScrollingEnabled(false);
        mRecyclerView_home.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Tells RecyclerView that adapter content changes do not alter the view's own size, so it
        // can skip relayout of the parent.
        mRecyclerView_home.setHasFixedSize(true);
    }

    @Override
    protected void initListener() {
        // Each registration routes taps to this fragment's onClick, where the view id picks the
        // action.
        mIv_messages.setOnClickListener(this);
        mTv_know_rzy.setOnClickListener(this);
        mIv_guide.setOnClickListener(this);
        mIv_safety.setOnClickListener(this);
        mIv_image.setOnClickListener(this);
        mRl_leijichengjiao.setOnClickListener(this);
        mRl_xinshoufuli.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first stored User row stands for the logged-in user; no row means a guest.
        User user = DataSupport.findFirst(User.class);
        if (user == null) {
            // Guests still get home data, posted with an empty token.
            mToken = "";
            requestHomeData();
        } else {
            mToken = user.getToken();
            requestHomeData();
            // The flag comes from the host activity's launch intent and is checked only for
            // logged-in users; "persional" selects tab 3.
            String flag = getActivity().getIntent().getStringExtra("flag");
            if (flag != null) {
                if (flag.equals("persional")) {
                    ((MainActivity) getActivity()).setPosition(3);
                }
            }
        }
    }

    private void requestHomeData() {
        // A new dialog is created on every call, and each outcome of the callback closes it,
        // including failures, a bad status and non-JSON bodies.
        mLoadingDialog = new LoadingDialog(getActivity(), "正在加载");
        mLoadingDialog.show();
        try {
            // A JSONException from put is only printed, and the request is still sent.
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialized from a second getJSONObject call after the put, so it carries the
        // token only because that getter returns the object the token was put into.
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().url(Constant.HOME_URL).post(requestBody).build();
        Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The timeout and non-timeout branches each close the dialog before the toast, so
                // the dialog never outlives a failed call.
                if (e instanceof SocketTimeoutException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status skips parsing and shows a server-failure toast.
                if (response.isSuccessful()) {
                    mHomeBody = response.body().string();
                    Log.i("homeBody:", mHomeBody);
                    // The body must pass MyUtils.isJson before Gson parses it; otherwise a
                    // data-error toast is shown.
                    if (MyUtils.isJson(mHomeBody)) {
                        if (mHomeBody != null) {
                            HomeBean homeBean = SingletonManager.getGson().fromJson(mHomeBody, HomeBean.class);
                            // A nonzero status shows a network-error toast and leaves the views as
                            // they were.
                            if (homeBean.getStatus() == 0) {
                                double totalAmount = homeBean.getResult().getTotalAmount();
                                final String newbie = homeBean.getResult().getNewbie();
                                final int has_new = homeBean.getResult().getHas_new();
                                mBeanList = homeBean.getResult().getList();
                                mNowTime = homeBean.getResult().getTime();
                                Log.d("服务器当前时间", mNowTime);
                                mAdvertisement = homeBean.getResult().getAdvertisement();
                                mImages = homeBean.getResult().getImages();
                                // The image block is optional, so its URL and link are read only
                                // when it is present.
                                if (mImages != null) {
                                    mImagesurl = mImages.getUrl();
                                    mImageslink = mImages.getLink();
                                }
                                mSafe = homeBean.getResult().getSafe();
                                mNewX = homeBean.getResult().getNewX();
                                mNews_url = homeBean.getResult().getNews_url();
                                mMore_url = homeBean.getResult().getMore_url();
                                // The adapter is built on the callback thread; only setAdapter,
                                // which touches the view, is posted to the UI thread.
                                mHomeRecyclerViewAdapter = new HomeRecyclerViewAdapter(getContext(), mBeanList, mToken, mNowTime);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Exactly 1 shows the new-message dot; any other value
                                        // hides it.
                                        if (has_new == 1) {
                                            mIv_point.setVisibility(View.VISIBLE);
                                        } else {
                                            mIv_point.setVisibility(View.GONE);
                                        }
                                        // DecimalFormat "0.00" fixes two decimals, so 1234.5
                                        // becomes "1234.50" and 0 becomes "0.00" before
                                        // MyUtils.addComma formats it.
                                        mTvNumber.setText(MyUtils.addComma(new DecimalFormat("0.00").format(totalAmount)));
                                        mTv_add.setText(newbie + "元");
                                        mRecyclerView_home.setAdapter(mHomeRecyclerViewAdapter);
                                        // The banner is rebuilt here on the UI thread because
                                        // setlunbotuData changes the Banner view.
                                        setlunbotuData();
                                        if (mImages != null) {
                                            // A missing image block or an empty URL hides the
                                            // whole image container; otherwise Glide loads the URL
                                            // into mIv_image and the container is shown.
                                            if (!"".equals(mImagesurl)) {
                                                Glide.with(getActivity()).load(mImagesurl).into(mIv_image);
                                                mView_imageview.setVisibility(View.VISIBLE);
                                            } else {
                                                mView_imageview.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mView_imageview.setVisibility(View.GONE);
                                        }
                                        // The dialog closes only after every view update, so the
                                        // user sees the finished screen.
                                        mLoadingDialog.close();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort("网络出错");
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Toast.showShort("数据异常");
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接失败");
                        }
                    });
                }
            }
        });
    }

    private void setlunbotuData() {
        // Fresh lists on each call mean a refresh replaces the banner entries rather than
        // appending to them.
        mUrlList = new ArrayList();
        mDetailurl = new ArrayList();
        mTitleList = new ArrayList();
        int size = mAdvertisement.size();
        for (int i = 0; i < size; i++) {
            String imageUrl = mAdvertisement.get(i).getImageUrl();
            // Link and title are trimmed before use; the image URL is used as received.
            String link = mAdvertisement.get(i).getLink().trim();
            String title = mAdvertisement.get(i).getTitle().trim();
            mTitleList.add(title);
            // Any URL containing "http" anywhere is used as is; for example "/upload/a.jpg"
            // becomes Constant.IP + "/upload/a.jpg".
            if (imageUrl.contains("http")) {
                mUrlList.add(imageUrl);
            } else {
                mUrlList.add(Constant.IP + imageUrl);
            }
            // A relative link gets "/app" inserted, so "/news/1" becomes Constant.IP +
            // "/app/news/1".
            if (link.contains("http")) {
                mDetailurl.add(link);
            } else {
                mDetailurl.add(Constant.IP + "/app" + link);
            }
        }

        // Images load through GlideImageLoader; slides auto-play every 2000 ms with the indicator
        // on the left, and start runs after the images are set.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(mUrlList);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(2000);
        mBanner.setIndicatorGravity(BannerConfig.LEFT);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position indexes mDetailurl and mTitleList, which stay aligned with
                // the image list because all three are filled in the same loop.
                String url = mDetailurl.get(position).toString();
                String title = mTitleList.get(position).toString();
                Intent intent = new Intent(getActivity(), LunbotuDetailsActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("token", mToken);
                intent.putExtra("title", title);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network connection only a toast is shown and no request is made.
                boolean flag = MyUtils.isNetworkAvailable(getActivity());
                if (flag) {
                    requestHomeData2();
                } else {
                    Toast.showShort("网络错误，请检查你的网络连接状态！");
                }
                // Called right after the request is queued, not when it finishes, so the refresh
                // indicator closes after a 2000 ms delay whatever the request's outcome.
                mRefreshLayout.finishRefresh(2000, true);
            }
        });
    }

    /**
     * Sends the same token-bearing request as requestHomeData and applies the reply the same way,
     * but shows no loading dialog, so failures only produce toasts.
     */
    private void requestHomeData2() {
        try {
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().url(Constant.HOME_URL).post(requestBody).build();
        Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    mHomeBody = response.body().string();
                    Log.i("homeBody:", mHomeBody);
                    if (MyUtils.isJson(mHomeBody)) {
                        if (mHomeBody != null) {
                            HomeBean homeBean = SingletonManager.getGson().fromJson(mHomeBody, HomeBean.class);
                            if (homeBean.getStatus() == 0) {
                                double totalAmount = homeBean.getResult().getTotalAmount();
                                final String newbie = homeBean.getResult().getNewbie();
                                final int has_new = homeBean.getResult().getHas_new();
                                mBeanList = homeBean.getResult().getList();
                                mNowTime = homeBean.getResult().getTime();
                                mAdvertisement = homeBean.getResult().getAdvertisement();
                                mImages = homeBean.getResult().getImages();
                                if (mImages != null) {
                                    mImagesurl = mImages.getUrl();
                                    mImageslink = mImages.getLink();
                                }
                                mSafe = homeBean.getResult().getSafe();
                                mNewX = homeBean.getResult().getNewX();
                                mNews_url = homeBean.getResult().getNews_url();
                                mMore_url = homeBean.getResult().getMore_url();
                                mHomeRecyclerViewAdapter = new HomeRecyclerViewAdapter(getContext(), mBeanList, mToken, mNowTime);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (has_new == 1) {
                                            mIv_point.setVisibility(View.VISIBLE);
                                        } else {
                                            mIv_point.setVisibility(View.GONE);
                                        }
                                        mTvNumber.setText(MyUtils.addComma(new DecimalFormat("0.00").format(totalAmount)));
                                        mTv_add.setText(newbie + "元");
                                        mRecyclerView_home.setAdapter(mHomeRecyclerViewAdapter);
                                        setlunbotuData();
                                        if (mImages != null) {
                                            if (!"".equals(mImagesurl)) {
                                                Glide.with(getActivity()).load(mImagesurl).into(mIv_image);
                                                mView_imageview.setVisibility(View.VISIBLE);
                                            } else {
                                                mView_imageview.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mView_imageview.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort("网络出错");
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.showShort("数据异常");
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接失败");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case opens an activity with the token; extras taken from home-reply fields are null
        // if a tap comes before the first successful reply.
        switch (v.getId()) {
            case R.id.iv_safety:
                Intent it1 = new Intent(getActivity(), SafetyActivity.class);
                it1.putExtra("safe", mSafe);
                it1.putExtra("token", mToken);
                getActivity().startActivity(it1);
                break;
            case R.id.iv_messages:
                tomessage();
                break;
            case R.id.iv_guide:
                Intent intent = new Intent(getActivity(), GuideActivity.class);
                intent.putExtra("newx", mNewX);
                intent.putExtra("token", mToken);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_know_rzy:
                Intent it5 = new Intent(getActivity(), KnowRzyActivity.class);
                it5.putExtra("url", mMore_url);
                it5.putExtra("token", mToken);
                getActivity().startActivity(it5);
                break;
            case R.id.rl_leijichengjiao:
                Intent it2 = new Intent(getActivity(), SafetyActivity.class);
                // These two rows pass fixed Constant links as the "safe" extra, independent of the
                // home reply.
                it2.putExtra("safe", Constant.LEIJICHENGJIAO);
                it2.putExtra("token", mToken);
                getActivity().startActivity(it2);
                break;
            case R.id.rl_xinshoufuli:
                Intent it3 = new Intent(getActivity(), SafetyActivity.class);
                it3.putExtra("safe", Constant.XINSHOUFULI);
                it3.putExtra("token", mToken);
                getActivity().startActivity(it3);
                break;
            case R.id.iv_image:
                Intent it4 = new Intent(getActivity(), SafetyActivity.class);
                // Passes the link from the reply's image block; the image is only visible when
                // that block had a non-empty URL.
                it4.putExtra("safe", mImageslink);
                it4.putExtra("token", mToken);
                getActivity().startActivity(it4);
                break;
            default:
        }
    }

    private void tomessage() {
        // A null or empty token sends the user to the register/login screen instead of the
        // messages screen.
        if (mToken == null || mToken.isEmpty()) {
            startActivity(new Intent(getActivity(), RegisterOrLoginActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            intent.putExtra("token", mToken);
            intent.putExtra("url", mNews_url);
            getActivity().startActivity(intent);
        }
    }

    private void showDialog1() {
        // Non-cancelable with only a positive button; its handler dismisses and immediately
        // rebuilds this same dialog before opening the download URL, so the prompt is still there
        // when the user returns.
        new AlertDialog.Builder(getContext())
                .setTitle("检测到新版本！")
                .setMessage("您的版本过低，请更新到最新版本")
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDialog1();
                        toUpdateVersion();
                    }
                })
                .create().show();
    }

    private void showDialog2() {
        // The optional prompt: the negative button only dismisses it, and the positive button
        // dismisses it and then opens the download URL.
        new AlertDialog.Builder(getContext())
                .setTitle("检测到新版本！")
                .setMessage("您的版本不是最新版本,请及时更新！")
                .setCancelable(false)
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toUpdateVersion();
                    }
                })
                .create().show();
    }

    /**
     * Opens the download URL with ACTION_VIEW, leaving the system to pick an app that can handle
     * it.
     */
    private void toUpdateVersion() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.parse(mAndroid_download_url);
        intent.setData(data);
        startActivity(intent);
    }
}
