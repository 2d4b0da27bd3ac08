/*
 * Loads and shows the investment screen: a list of current items and a paged list of completed
 * projects, both fetched by POST requests through the OkHttp client from SingletonManager.
 * initView binds the views and layout managers, and initData reads the stored token and starts the
 * first request. That request builds both adapters on OkHttp's callback thread and attaches them
 * on the UI thread. A scroll listener on the completed-project list calls getdata2 for further
 * pages, guarded by isLoading and the page counter, while pull-to-refresh calls requestData2 to
 * rebuild both adapters and reset page. A click on the "watch full project" row toggles between
 * the nested scroll view and the full completed-project list.
 */
package com.brirono.rzys.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.adapter.InvestmentFullProjectRecyclerViewAdapter;
import com.brirono.rzys.adapter.InvestmentRecyclerViewAdapter;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.bean.InvestmentBeanOne;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.custom.MyDividerItemDecoration;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.LogUtils;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 投资页面
 */
public class InvestmentFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTv_fund;
    private TextView mTv_housing;
    private TextView mTv_pneumatic_control;
    private LinearLayout mLl_watch_full_project;
    private LinearLayout mLl_full_projecct;
    private ImageView mIv_down_full_project;
    private RecyclerView mRecyclerView_list;
    private RecyclerView mRecyclerView_full_project;
    /**
     * Rows of the current list from the latest requestData or requestData2 response, handed to
     * InvestmentRecyclerViewAdapter.
     */
    private List<InvestmentBeanOne.ResultBean.ListBean> mListData;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Token of the first stored User, or "" when none is stored; it is sent with each
     * INVESTMENT_URL request and passed to both adapters.
     */
    private String mToken;
    private RecyclerView.LayoutManager mLayoutManager2;
    /**
     * False while the nested scroll view is showing; watchFullProject flips it after each toggle.
     */
    private boolean disPlayLayout = false;
    private View mView_fullproject;
    private InvestmentFullProjectRecyclerViewAdapter mFullAdapter;
    private LoadingDialog mLoadingDialog;

    /**
     * Server time taken from the response and passed to InvestmentRecyclerViewAdapter with the
     * list.
     */
    private String mNowTime;
    /**
     * Backing list of mFullAdapter; getdata2 appends to this same list and then notifies, so it
     * must stay the list the current adapter holds, which is why both refresh paths replace the
     * list and the adapter together.
     */
    private List<InvestmentBeanOne.ResultBean.SuccessListBean> mSuccess_list;
    private SmartRefreshLayout mRefreshLayout;
    private View mView_line;
    // 分页时的页数
    private int page = 2;
    /**
     * Layout manager of the completed-project list; onScrolled reads the last visible position
     * from it, so it must remain the manager attached to mRecyclerView_full_project.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Adapter position of the last visible completed-project row, updated on every scroll step and
     * compared with the item count when scrolling stops.
     */
    int lastVisibleItem;
    private ScrollView mMy_scv;
    private NestedScrollView mNest;
    private InvestmentRecyclerViewAdapter mInvestmentRecyclerViewAdapter;
    private int mTotal_page;
    private int mPage_number;
    /**
     * True from the start of a load-more until getdata2's callback finishes. onFailure clears it
     * on OkHttp's callback thread and the other paths clear it on the UI thread, so volatile lets
     * the UI thread's check see a write made on the callback thread.
     */
    volatile boolean isLoading = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the returned view is attached by the caller.
        View view = inflater.inflate(R.layout.fragment_investment, container, false);
        // 下拉刷新上拉加载
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mTv_fund = (TextView) view.findViewById(R.id.tv_fund);
        mTv_housing = (TextView) view.findViewById(R.id.tv_housing);
        mView_fullproject = view.findViewById(R.id.view_fullproject);
        mTv_pneumatic_control = (TextView) view.findViewById(R.id.tv_pneumatic_control);
        mLl_watch_full_project = (LinearLayout) view.findViewById(R.id.ll_watch_full_project);
        mLl_full_projecct = (LinearLayout) view.findViewById(R.id.ll_full_projecct);
        mIv_down_full_project = (ImageView) view.findViewById(R.id.iv_down_full_project);
        mView_line = view.findViewById(R.id.view_line);
        mRecyclerView_list = (RecyclerView) view.findViewById(R.id.recyclerView_list);

        mRecyclerView_full_project = (RecyclerView) view.findViewById(R.id.recyclerView_full_project);
        // The current list gets its own vertical manager and divider; nested scrolling on this
        // list is not changed here.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView_list.setLayoutManager(mLayoutManager);
        mRecyclerView_list.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // The completed-project list is given mLinearLayoutManager (vertical by default) so that
        // the scroll listener queries the same instance that lays out this list.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView_full_project.setLayoutManager(mLinearLayoutManager);
        mRecyclerView_full_project.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mNest = (NestedScrollView) view.findViewById(R.id.nest);
        return view;
    }


    @Override
    protected void initListener() {
        // All four views route clicks to onClick, which only acts on ll_watch_full_project.
        mTv_fund.setOnClickListener(this);
        mTv_housing.setOnClickListener(this);
        mTv_pneumatic_control.setOnClickListener(this);
        mLl_watch_full_project.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 从数据库中查找token的值
        User user = DataSupport.findFirst(User.class);
        // 判断user是否为null
        if (user == null) {
            mToken = "";
            // 请求投资页面的数据
            requestData();
            // requestData returns as soon as its call is enqueued, so this listener is attached
            // before the first response arrives; mFullAdapter is only set when that response is
            // handled.
            requestmore();
        } else {
            mToken = user.getToken();
            // 请求投资页面的数据
            requestData();
            requestmore();
        }

    }

    // 分页加载更多
    private void requestmore() {
        // 对recyview监听滑动事件
        mRecyclerView_full_project.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last adapter position visible and no
                // page is on its way. lastVisibleItem is the value cached by onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && lastVisibleItem + 1 == mFullAdapter.getItemCount()) {
                    // Load-more stops once page reaches 100, or once the server reports no more
                    // data (getdata2 then sets page to 100); the footer shows state 2.
                    if (page < 100) {
                        // The flag is set before the request, so later idle events during the call
                        // are ignored. Example: with 10 items and last visible position 9, 9 + 1
                        // == 10 passes once, and not again until the callback clears the flag;
                        // position 8 never passes.
                        isLoading = true;
                        mFullAdapter.changeState(InvestmentFullProjectRecyclerViewAdapter.LOADING_MORE);
                        // page advances only when its rows arrive, so a failed page is asked again.
                        getdata2();
                    } else {
                        // 全部加载完毕
                        mFullAdapter.changeState(InvestmentFullProjectRecyclerViewAdapter.NO_MORE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on each scroll step, so when the idle state arrives lastVisibleItem holds
                // the position from the latest movement.
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Posts the current page number to MORE_INVESTMENT_URL and, on a status 0 reply, appends that
     * page's completed projects to mSuccess_list; a nonzero status ends paging. The page is
     * written into the object returned by SingletonManager.getJSONObject(), and the body is that
     * getter's result serialized.
     */
    private void getdata2() {
        try {
            SingletonManager.getJSONObject().put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().url(Constant.MORE_INVESTMENT_URL).post(body).build();
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            // Status read with org.json before the body is parsed by Gson.
            private int mMorestatus;
            private List<InvestmentBeanOne.ResultBean.SuccessListBean> mSuccess_listmore;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only the flag is cleared; page is unchanged, so the next stop at the bottom asks
                // for the same page again.
                Log.d("LoadMore", "加载更多失败");
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on the OkHttp callback thread; every change to
                // views or the shared list is posted with runOnUiThread.
                String morebody = response.body().string();
                Log.i("morebody", morebody);
                // A body that is not JSON shows a toast and clears the flag, leaving page as it
                // was, so the same page is retried on the next stop at the bottom.
                if (!MyUtils.isJson(morebody)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("数据异常");
                            isLoading = false;
                        }
                    });
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(morebody);
                    mMorestatus = jsonObject.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Two status checks apply: the top-level status read through JSONObject, then
                // bean.getStatus() from Gson; rows are appended only when both are 0.
                if (mMorestatus == 0) {
                    InvestmentBeanOne bean = SingletonManager.getGson().fromJson(morebody, InvestmentBeanOne.class);
                    if (bean.getStatus() == 0) {
                        mSuccess_listmore = bean.getResult().getSuccess_list();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appending happens on the UI thread because the list belongs to
                                // the adapter. Example: page 2's rows arrive, the list grows, page
                                // becomes 3, and the next load-more asks for page 3.
                                mSuccess_list.addAll(mSuccess_listmore);
                                mFullAdapter.notifyDataSetChanged();
                                page++;
                                isLoading = false;
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               // 全部加载完毕
                                mFullAdapter.changeState(InvestmentFullProjectRecyclerViewAdapter.NO_MORE);
                                // With page at 100 the page < 100 check in the scroll listener
                                // fails, so later stops at the bottom only show NO_MORE until
                                // requestData2 sets page back to 2.
                                page = 100;
                                isLoading = false;
                            }
                        });
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 全部加载完毕
                            mFullAdapter.changeState(InvestmentFullProjectRecyclerViewAdapter.NO_MORE);
                            page = 100;
                            isLoading = false;
                        }
                    });
                }

            }
        });
    }

    // 请求投资页面的数据 首次请求数据
    private void requestData() {
        // 弹出加載Dialog
        mLoadingDialog = new LoadingDialog(getActivity(), "正在加载");
        // A new dialog is made for each call, and every callback path below closes it on the UI
        // thread.
        mLoadingDialog.show();
        try {
            // Only the token is written here; this method puts no page key.
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().url(Constant.INVESTMENT_URL).post(body).build();
        // Callbacks run off the UI thread, so the dialog and view changes are all posted through
        // runOnUiThread.
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts and other IOExceptions both close the dialog and show the same message.
                if (e instanceof SocketTimeoutException) {
                    //判断超时异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    //判断连接异常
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
                // Non-2xx responses skip parsing entirely and go to the else branch, which closes
                // the response.
                if (response.isSuccessful()) {
                    String investmentBody = response.body().string();
                    LogUtils.e("investmentBody", investmentBody);
                    Log.i("investmentBody", investmentBody);
                    // 首先验证是否是json数据
                    if (!MyUtils.isJson(investmentBody)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Toast.showShort("数据异常！");
                            }
                        });
                        return;
                    }
                    if (investmentBody != null) {
                        // Gson maps the body onto InvestmentBeanOne; status 0 carries the list,
                        // the server time and success_list used below.
                        InvestmentBeanOne investmentBeanOne = SingletonManager.getGson().fromJson(investmentBody, InvestmentBeanOne.class);
                        if (investmentBeanOne.getStatus() == 0) {
                            // 将数据放进集合中
                            mListData = investmentBeanOne.getResult().getList();
                            // 获取服务器的当前时间
                            mNowTime = investmentBeanOne.getResult().getTime();
                            // 请求完成的项目数据
                            mSuccess_list = investmentBeanOne.getResult().getSuccess_list();
                            // Adapters are built on the callback thread, and only setAdapter is
                            // posted to the UI thread.
                            mInvestmentRecyclerViewAdapter = new InvestmentRecyclerViewAdapter(getContext(), mListData, mToken, mNowTime);
                            // mFullAdapter wraps mSuccess_list itself, which getdata2 later
                            // extends in place.
                            mFullAdapter = new InvestmentFullProjectRecyclerViewAdapter(getActivity(), mSuccess_list, mToken);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView_list.setAdapter(mInvestmentRecyclerViewAdapter);
                                    mRecyclerView_full_project.setAdapter(mFullAdapter);
                                    // 关闭加载Dialog
                                    mLoadingDialog.close();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("status不等于0", "失败!");
                                    // 关闭加载Dialog
                                    mLoadingDialog.close();
                                    Toast.showShort("服务器连接失败");
                                }
                            });
                        }
                    } else {
                        // 后台异常
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 关闭加载Dialog
                                mLoadingDialog.close();
                                Toast.showShort("服务器异常");
                            }
                        });
                    }
                } else {
                    // The body is not read on this path, so the response is closed here to release
                    // it.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 关闭加载Dialog
                            mLoadingDialog.close();
                            Toast.showShort("服务器响应失败！");
                            Log.i("响应情况：", "响应失败");
                        }
                    });
                }
            }
        });
    }

    // 请求投资页面的数据 上接请求数据  // 二次请求的数据为page=1的数据
    private void requestData2() {
        // 初始化page值
        page = 2;
        // Resetting page to 2 pairs with page 1 sent here: the first load-more after a refresh
        // asks for page 2, and a value of 100 left by an earlier end of data is cleared.
        try {
            SingletonManager.getJSONObject().put("token", mToken);
            // The page goes out as the string "1", while getdata2 writes page as an int.
            SingletonManager.getJSONObject().put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().url(Constant.INVESTMENT_URL).post(body).build();
        // Unlike requestData, no loading dialog is shown; the refresh header is the only
        // indicator, and initEvent closes it on a fixed delay.
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    //判断超时异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    //判断连接异常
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
                    String investmentBody = response.body().string();
                    Log.i("investmentBody", investmentBody);
                    // 首先验证是否是json数据
                    if (!MyUtils.isJson(investmentBody)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.showShort("数据异常！");
                            }
                        });
                        return;
                    }
                    if (investmentBody != null) {
                        InvestmentBeanOne investmentBeanOne = SingletonManager.getGson().fromJson(investmentBody, InvestmentBeanOne.class);
                        if (investmentBeanOne.getStatus() == 0) {
                            // 将数据放进集合中
                            mListData = investmentBeanOne.getResult().getList();
                            // 获取服务器的当前时间
                            mNowTime = investmentBeanOne.getResult().getTime();
                            // 请求完成的项目数据
                            mSuccess_list = investmentBeanOne.getResult().getSuccess_list();
                            mInvestmentRecyclerViewAdapter = new InvestmentRecyclerViewAdapter(getContext(), mListData, mToken, mNowTime);
                            // A fresh list and adapter replace the old ones, so rows appended by
                            // getdata2 are dropped. The scroll listener reads the mFullAdapter
                            // field at each idle event and so uses the new adapter.
                            mFullAdapter = new InvestmentFullProjectRecyclerViewAdapter(getContext(), mSuccess_list, mToken);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView_list.setAdapter(mInvestmentRecyclerViewAdapter);
                                    mRecyclerView_full_project.setAdapter(mFullAdapter);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("status不等于0", "失败!");
                                    Toast.showShort("服务器连接失败");
                                }
                            });
                        }
                    } else {
                        // 后台异常
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.showShort("服务器异常");
                            }
                        });
                    }
                } else {
                    // The body is not read on this path, so the response is closed before the
                    // toast is posted.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器响应失败！");
                            Log.i("响应情况：", "响应失败");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // 刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 判断网络是否可用
                boolean networkAvailable = MyUtils.isNetworkAvailable(getActivity());
                // Offline, no request is made and only a toast appears; finishRefresh below runs
                // in both branches and does not wait for the request to finish.
                if (networkAvailable) {
                    requestData2();
                } else {
                    Toast.showShort("网络错误，请检查你的网络连接状态！");
                }
                // 加载2000毫秒后收起刷新框
                mRefreshLayout.finishRefresh(2000, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only ll_watch_full_project has a case; clicks on the other three registered views fall
        // through with no action.
        switch (v.getId()) {
            case R.id.ll_watch_full_project:
                watchFullProject();
                break;
        }

    }

    private void watchFullProject() {
        // While disPlayLayout is false, the nested scroll view is hidden and the full list is
        // shown with nested scrolling on, so the RecyclerView scrolls by itself. The else branch
        // reverses each of these changes.
        if (!disPlayLayout) {
            mNest.setVisibility(View.GONE);
            mLl_full_projecct.setVisibility(View.VISIBLE);
            mView_fullproject.setVisibility(View.VISIBLE);
            mRecyclerView_full_project.setNestedScrollingEnabled(true);
            // The arrow shows up while the full list is open and down while it is closed.
            mIv_down_full_project.setImageDrawable(getResources().getDrawable(R.mipmap.up));
        } else {
            // 关闭
            mLl_full_projecct.setVisibility(View.GONE);
            mNest.setVisibility(View.VISIBLE);
            mView_fullproject.setVisibility(View.GONE);
            mRecyclerView_full_project.setNestedScrollingEnabled(false);
            mIv_down_full_project.setImageDrawable(getResources().getDrawable(R.mipmap.down));
        }
        // The flag is flipped after the views are updated, so the next click takes the other
        // branch.
        disPlayLayout = !disPlayLayout;
    }
}
