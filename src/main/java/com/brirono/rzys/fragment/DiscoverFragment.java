/*
 * Builds the discover screen: an image banner, a scrolling notice line and three grids, all filled
 * from one GET to FOUND_URL. initViews gives the grids their layout managers, and initData reads
 * the token of the first stored User, empty if there is none, before starting the request. The
 * OkHttp callback parses the reply off the main thread, builds the adapters there, and posts to
 * the UI thread to attach them, fill the banner and notice line, and close the loading dialog.
 * Each handled failure closes the dialog and shows a toast. The token travels to every adapter
 * and, as the "token" extra, to each activity the screen opens.
 */
package com.brirono.rzys.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.InFormActivity;
import com.brirono.rzys.activity.LunbotuDetailsActivity;
import com.brirono.rzys.adapter.DiscoverGridrecycleviewAdapter;
import com.brirono.rzys.adapter.DiscoverGridrecycleviewOneAdapter;
import com.brirono.rzys.adapter.DiscoverHouseGridrecycleviewAdapter;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.bean.DiscoverBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.GlideImageLoader;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 发现界面
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private String mToken;
    private Banner mBanner_discover;

    private RecyclerView mRecycleview_grid;
    private RecyclerView mRecycleview_grid_four;
    private RecyclerView mRecycleview_house;
    private MarqueeView mMarqueeView;
    private TextView mTv_moremsg;
    /**
     * Banner image addresses; kept index-aligned with mDetailurl and mTitleList because all three
     * are appended in the same loop pass.
     */
    private List mUrlList;
    private List<DiscoverBean.ResultBean.ListBean> mList1;
    private List<DiscoverBean.ResultBean.List2Bean> mList2;
    private List<DiscoverBean.ResultBean.List3Bean> mList3;
    private DiscoverGridrecycleviewAdapter mDiscoverGridrecycleviewAdapter;
    private List mTitleList;
    private DiscoverGridrecycleviewOneAdapter mDiscoverGridrecycleviewOneAdapter;
    private DiscoverHouseGridrecycleviewAdapter mDiscoverHouseGridrecycleviewAdapter;
    private LoadingDialog mLoadingDialog;
    private List<DiscoverBean.ResultBean.FoundListBean> mFound_list;
    /**
     * Notice titles, index-aligned with mInformurl so a clicked marquee position picks its
     * matching URL.
     */
    private List mInformtitle;
    private List mInformurl;
    private List mDetailurl;
    private List<DiscoverBean.ResultBean.AdvertisementBean> mAdvertisement;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fragment_discover, container, false);
        initViews();
        return mView;
    }


    private void initViews() {
        mTv_moremsg = (TextView) mView.findViewById(R.id.tv_moremsg);
        mMarqueeView = (MarqueeView) mView.findViewById(R.id.marqueeView);
        mBanner_discover = (Banner) mView.findViewById(R.id.banner_discover);
        mRecycleview_grid = (RecyclerView) mView.findViewById(R.id.recycleview_grid);
        mRecycleview_grid_four = (RecyclerView) mView.findViewById(R.id.recycleview_grid_four);
        mRecycleview_house = (RecyclerView) mView.findViewById(R.id.recycleview_house);
        // The arguments are context, span count, orientation and reverseLayout: the two upper
        // grids have four columns and the house grid has three.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecycleview_house.setLayoutManager(gridLayoutManager3);
        mRecycleview_grid_four.setLayoutManager(gridLayoutManager2);
        mRecycleview_grid.setLayoutManager(gridLayoutManager1);

        // Turned off so these grids do not take part in nested scrolling with a scrolling parent.
        mRecycleview_house.setNestedScrollingEnabled(false);
        mRecycleview_grid_four.setNestedScrollingEnabled(false);
        mRecycleview_grid.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        mTv_moremsg.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Both branches request the same data; only the token passed on to adapters and activities
        // differs.
        User user = DataSupport.findFirst(User.class);
        if (user == null) {

            mToken = "";
            requestDiscoverData();
        } else {
            mToken = user.getToken();

            requestDiscoverData();
        }

    }


    private void requestDiscoverData() {
        // A new dialog is made for each request, and every branch of the callback below closes it.
        mLoadingDialog =  new LoadingDialog(getActivity(), "正在加载");
        mLoadingDialog.show();
        Request request = new Request.Builder().url(Constant.FOUND_URL).build();
        OkHttpClient okHttpClient = SingletonManager.getOkHttpClient();
        Call call = okHttpClient.newCall(request);

        // enqueue runs the callback on an OkHttp worker thread, so all view and toast work below
        // is posted through runOnUiThread.
        call.enqueue(new Callback() {

            // Fields of this per-request callback, so mStatus starts at 0 and mMsg at null for
            // each request.
            private int mStatus;
            private String mMsg;

            @Override
            public void onFailure(Call call, IOException e) {

                // Timeouts and other failures both show the same timeout message.
                if (e instanceof SocketTimeoutException) {//判断超时异常

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {//判断连接异常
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
                if (response.isSuccessful()) {
                    // string() reads the whole body once and closes it, so the text is kept in
                    // discoverBody for every later use.
                    String discoverBody = response.body().string();

                    Log.i("discoverBody", discoverBody);

                    if (MyUtils.isJson(discoverBody)) {
                        if (discoverBody != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(discoverBody);
                                // If "status" or "msg" is missing, the exception is only printed,
                                // mStatus keeps its initial 0, and the Gson parse below still
                                // runs.
                                mStatus = jsonObject.getInt("status");
                                mMsg = jsonObject.getString("msg");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // A top-level status of 0 means success; the full body is then mapped
                            // onto DiscoverBean and its own status is checked again.
                            if (mStatus == 0) {
                                DiscoverBean discoverBean = SingletonManager.getGson().fromJson(discoverBody, DiscoverBean.class);
                                int status = discoverBean.getStatus();

                                if (status == 0) {
                                    // These lists must be assigned here because setlunbotuData and
                                    // showMarqueeView, posted below, read mAdvertisement and
                                    // mFound_list.
                                    mList1 = discoverBean.getResult().getList();
                                    mList2 = discoverBean.getResult().getList2();
                                    mList3 = discoverBean.getResult().getList3();
                                    mFound_list = discoverBean.getResult().getFound_list();
                                    mAdvertisement = discoverBean.getResult().getAdvertisement();

                                    mDiscoverGridrecycleviewOneAdapter = new DiscoverGridrecycleviewOneAdapter(mList1, getContext(), mToken);
                                    mDiscoverGridrecycleviewAdapter = new DiscoverGridrecycleviewAdapter(mList2, getContext(), mToken);

                                    mDiscoverHouseGridrecycleviewAdapter = new DiscoverHouseGridrecycleviewAdapter(mList3, getContext(), mToken);

                                    // Adapters are created on the worker thread but attached only
                                    // here on the UI thread; the dialog closes last, after banner
                                    // and notice line are filled.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecycleview_grid_four.setAdapter(mDiscoverGridrecycleviewOneAdapter);
                                            mRecycleview_grid.setAdapter(mDiscoverGridrecycleviewAdapter);
                                            mRecycleview_house.setAdapter(mDiscoverHouseGridrecycleviewAdapter);
                                            setlunbotuData();
                                            showMarqueeView();
                                            mLoadingDialog.close();
                                        }
                                    });
                                } else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            // Shows the server's own msg text for a non-zero
                                            // status.
                                            Toast.showShort(mMsg);
                                        }
                                    });
                                }
                            } else {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort(mMsg);
                                    }
                                });
                            }

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.close();
                                    Toast.showShort("获取数据失败");
                                }
                            });
                        }
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Toast.showShort("数据异常！");
                            }
                        });
                    }

                } else {
                    // An unsuccessful HTTP reply never has its body read, so the response is
                    // closed here to release the connection.
                    response.close();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接失败！");
                        }
                    });
                }

            }
        });


    }

    /**
     * Builds two parallel lists from mFound_list, one of titles for display and one of URLs; a
     * click at position i opens URL i, e.g. the third title opens the third item's url in
     * InFormActivity with the token.
     */
    private void showMarqueeView() {
        mInformtitle = new ArrayList();
        mInformurl = new ArrayList();
        int size = mFound_list.size();
        for (int i = 0; i < size; i++) {
            String title = mFound_list.get(i).getTitle();
            mInformtitle.add(title);
        }
        for (int i = 0; i < size; i++) {
            String url = mFound_list.get(i).getUrl();
            mInformurl.add(url);
        }
        mMarqueeView.startWithList(mInformtitle);
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                String url = mInformurl.get(position).toString();
                String titel = mInformtitle.get(position).toString();
                Intent intent = new Intent(getActivity(), InFormActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_moremsg:
                moremsg();
                break;
        }
    }

    /**
     * Opens the full message list at Constant.IP plus MORE_MSGLIST in the same InFormActivity that
     * marquee clicks use.
     */
    private void moremsg() {
        String url1 = Constant.IP + Constant.MORE_MSGLIST;
        Intent intent = new Intent(getActivity(), InFormActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("url", url1);
        startActivity(intent);
    }

    /**
     * Turns each advertisement into an image address, a click-through link and a title at the same
     * index, then starts the banner.
     */
    private void setlunbotuData() {
        mUrlList = new ArrayList();
        mDetailurl = new ArrayList();
        mTitleList = new ArrayList();
        int size = mAdvertisement.size();
        for (int i = 0; i < size; i++) {
            String imageUrl = mAdvertisement.get(i).getImageUrl();
            // Link and title are trimmed before use, and getLink and getTitle must return
            // non-null.
            String link = mAdvertisement.get(i).getLink().trim();
            String title = mAdvertisement.get(i).getTitle().trim();
            mTitleList.add(title);
            // Any image path lacking "http" anywhere is treated as server-relative; e.g.
            // "/img/a.png" becomes Constant.IP + "/img/a.png".
            if (imageUrl.contains("http")) {
                mUrlList.add(imageUrl);
            } else {
                mUrlList.add(Constant.IP + imageUrl);
            }
            // Relative links get Constant.IP plus "/app" in front, e.g. "/news/1" becomes
            // Constant.IP + "/app/news/1"; the test is a substring match, not a prefix check.
            if (link.contains("http")) {
                mDetailurl.add(link);
            } else {
                mDetailurl.add(Constant.IP + "/app" + link);
            }
        }

        //设置轮播图图片加载器、图片、自动播放、间隔时间和指示器位置，别忘了start
        mBanner_discover.setImageLoader(new GlideImageLoader());
        mBanner_discover.setImages(mUrlList);
        mBanner_discover.isAutoPlay(true);
        // Slides advance every 2000 ms.
        mBanner_discover.setDelayTime(2000);
        mBanner_discover.setIndicatorGravity(BannerConfig.LEFT);
        mBanner_discover.start();
//轮播图点击事件
        mBanner_discover.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes mDetailurl and mTitleList directly, which is valid
                // because both were filled in step with mUrlList.
                String url = mDetailurl.get(position).toString();
                String title = mTitleList.get(position).toString();
                Intent intent = new Intent(getActivity(), LunbotuDetailsActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                getActivity().startActivity(intent);
            }
        });

    }
}
