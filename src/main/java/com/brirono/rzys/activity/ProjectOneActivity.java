/*
 * Shows one fixed-term project and lets a signed-in user invest in it. initData reads token, bid
 * and type from the launching intent and posts the id, plus the token when there is one, to the
 * detail endpoint. The answer fills the labels, the progress bar and the interest preview, saves
 * four page strings to preferences and then builds the tabs. Fields saved from a signed-in answer
 * feed justtouzi, gotoTouzi and checktouziinfo before touziaa posts the investment. A status-3
 * answer opens a dialog built from the same body, and result code 4 from the invest or measure
 * screens clears the coupon pick and reloads.
 */
package com.brirono.rzys.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.adapter.JiaxiquanAdapter;
import com.brirono.rzys.adapter.ProjectFragmentPagerAdapter;
import com.brirono.rzys.app.AppContext;
import com.brirono.rzys.bean.InvestBean;
import com.brirono.rzys.bean.ProjectDetailBean;
import com.brirono.rzys.bean.ProjectDetailBeantwo;
import com.brirono.rzys.bean.TouziBean;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.HorizontalProgressBar;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.custom.NoSrcollViewPage;
import com.brirono.rzys.custom.PullUpToLoadMore;
import com.brirono.rzys.dialog.TouziDialog;
import com.brirono.rzys.dialog.TouzilimitnormDialog;
import com.brirono.rzys.dialog.TouziproducedangerDialog;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.manager.ActivityCollector;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.PreferenceUtils;
import com.brirono.rzys.utils.Toast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desction:单个定期项目的详情界面
 */
public class ProjectOneActivity extends FragmentActivity implements View.OnClickListener {

    private NoSrcollViewPage vp_projectone;
    private TabLayout mTab_project;
    private ProjectFragmentPagerAdapter mProjectFragmentPagerAdapter;
    private PullUpToLoadMore mPutlmv;
    private ImageView mIv_back;
    private HorizontalProgressBar mHpb_progress;
    private SwipeRefreshLayout mMSwipeLayout;
    private TouziDialog mTouziDialog;
    private String mToken;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mIv_other;
    private ImageView mIv_refer;
    private String mNews_url;
    private TextView mTv_percent2;
    private TextView mTv_percent3;
    private TextView mTv_percent4;
    private TextView mTv_lixi;
    private TextView mTv_detail;
    private String mType;
    private TextView mTv_title;
    private TextView mTv_yearRate;
    private TextView mTv_borrowAmount;
    private TextView mTv_lastTimeReturn;
    private TextView mTv_borrowTime;
    private TextView mTv_returnType;
    private TextView mTv_minMoney;
    private TextView mTv_closetime;
    /**
     * Payout written by a signed-out load, together with mBorrowAmounts1. Only showLixi2 reads
     * this pair, so the signed-out preview never uses values from a signed-in answer.
     */
    private double mPayInterests1;
    /**
     * Payout written by a signed-in load, together with mBorrowAmounts. showLixi divides by these,
     * so each watcher reads the pair that its own load wrote.
     */
    private double mPayInterests;
    private double mBorrowAmounts1;
    /**
     * Lower bound for an investment, parsed from minMoney. checktouziinfo applies it only while it
     * is below mSurplusAmountss.
     */
    private double mMinMoneys;
    private double mBorrowAmounts;
    private Button mBtn_justtz;
    private EditText mInpu_money;
    //金额框上的利息提示，每次加载只留一个
    private TextWatcher mLixiWatcher;
    /**
     * Amount still open, copied from the int surplus of a signed-in answer. checktouziinfo rejects
     * any amount above it.
     */
    private double mSurplusAmountss;
    private String mBorrowDuration;//借款期限
    /**
     * Account balance parsed from xw_money. checktouziinfo rejects amounts above it, while
     * tv_canuse_balance shows the unparsed text, which allTou copies into the input.
     */
    private double mDoublexw_money;
    private String mContract_url;
    /**
     * Coupon code and id of the picked coupon, sent as couponStr and ucp_id by touziaa. Both stay
     * empty strings until an item is picked in either picker, and initData empties them again on
     * every load.
     */
    private String mCpb_no;
    private String mUcp_id;
    private int mTimenumber;
    /**
     * Second-precision pattern, used for the opening time and for the current time compared with
     * it. mSDateFormat1 below keeps only minutes and is used for the closing time.
     */
    private SimpleDateFormat mSDateFormat;
    /**
     * Current time cut to the minute by justtouzi, so it can be compared with mClosedate, which is
     * also parsed to the minute.
     */
    private Date mParse;
    /**
     * Load time at second precision, set by initData. The detail callbacks compare it with
     * mOpentime to grey the button and to show the countdown row.
     */
    private Date mDate1;
    private TextView mTv_daojishi;
    private LinearLayout mLl_daojishi;
    /**
     * Opening time parsed from the latest answer. When a parse fails, the field keeps the value
     * from the earlier load, or null before any load.
     */
    private Date mOpentime;
    private TextView mTv_bonus;
    private TextView mTv_mycouponunused;
    private String mInvest_url;
    /**
     * Bonus rules from the latest signed-in answer. showLixi walks them in list order on every
     * edit of the amount.
     */
    private List<ProjectDetailBean.ResultBean.BonusBean> mBonusList;
    /**
     * Coupons from the latest signed-in answer. gotoTouzi opens the picker only when this list has
     * entries, and both pickers index into it by adapter position.
     */
    private List<ProjectDetailBean.ResultBean.CouponListBean> mCoupon_list;
    private String mCoupon_url;
    /**
     * Whether the coupon picker has been closed or used since the last load. gotoTouzi opens the
     * picker only while this is false, and initData sets it back to false.
     */
    private boolean mbDisplayFlg = false;
    private JiaxiquanDialog mJiaxiquanDialog;
    private TextView mTv_loginwatch;
    /**
     * Coupon count text from the answer's coupon summary. The value "0" hides the coupon row. It
     * is assigned only when a summary is present.
     */
    private String mCouponNum;
    private LinearLayout mLl_mycoupon;
    private View mView_machline;
    /**
     * Amount text as typed when the invest button was pressed. The item-click callback in
     * gotoTouzi sends this stored value, not whatever the field shows later.
     */
    private String mTouziblance;
    private JSONObject mTouzijsonObject;
    private String mBid;
    private LoadingDialog mLoadingDialog;
    private TextView mTv_canuse_balance;
    private TextView mTv_allcast;
    private TextView mTv_maxMoney;
    /**
     * Per-investment maximum as text. "0" means no limit, both for the label and in
     * checktouziinfo.
     */
    private String mNewBorrowMaxMoney;
    private String mCloseTime;
    /**
     * Closing time parsed with the minute pattern. justtouzi allows investing only while it is
     * strictly after the current minute.
     */
    private Date mClosedate;
    private TextView mTv_surplusAmount;
    private double mNewBorrowMaxMoneys;
    private LinearLayout mLl_hetong;
    private LinearLayout mLl_papergone;
    private LinearLayout mLl_paper;
    private TextView mTv_typetext;
    /**
     * VIP flag from the signed-in answer. It skips the opening-time check in justtouzi and keeps
     * the button from turning grey.
     */
    private boolean mVip;
    private TextView mTv_borrowDurationFront;
    private Request mRequest;
    /**
     * Raw body of the last invest answer. It is written by touziaa, and showtouziDialog parses it
     * again as TouziBean for status 3.
     */
    private String mInvestBody;
    private SimpleDateFormat mSDateFormat1;
    private Date mLongnowtime;
    private LinearLayout mLl_layout;
    private SmartRefreshLayout mRefreshLayout1;
    private int mBonuscount;
    /**
     * Success flag of the project. justtouzi goes on only for "2" and shows the finished message
     * for any other value.
     */
    private String mIsSuccess;
    private JSONObject mDa;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // initView must run before initData, because the detail callbacks write into the view
        // fields that initView looks up. initEvent then registers the refresh that calls initData
        // again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectone);

        initView();// 控件的初始化
        initData();// 数据的初始化
        initEvent();//事件的监听
        // The activity is registered with ActivityCollector here and removed in onDestroy. Each
        // onCreate is therefore paired with exactly one removal.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal comes after super.onDestroy, so the collector still lists this activity while
        // the framework tears it down.
        ActivityCollector.removeActivity(this);
    }


    /**
     * 控件的初始化
     */
    private void initView() {
        // Looks up every view once and keeps it in a field. Later methods read these fields
        // without null checks. Every click listener set here is this activity, so all taps go
        // through the id switch in onClick.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//智能刷新
        mTv_percent2 = (TextView) findViewById(R.id.tv_percent2);
        mTv_percent3 = (TextView) findViewById(R.id.tv_percent3);
        mTv_percent4 = (TextView) findViewById(R.id.tv_percent4);
        mTv_detail = (TextView) findViewById(R.id.tv_detail);
        mTv_detail.setOnClickListener(this);
        mTv_bonus = (TextView) findViewById(R.id.tv_bonus);//使用红包
        mTv_maxMoney = (TextView) findViewById(R.id.tv_maxMoney);//最高限投
        mTv_closetime = (TextView) findViewById(R.id.tv_closetime);//投标截止时间
        mLl_daojishi = (LinearLayout) findViewById(R.id.ll_daojishi);
        mTv_daojishi = (TextView) findViewById(R.id.tv_daojishi);
        mTv_typetext = (TextView) findViewById(R.id.tv_typetext);//已满标/还款中/还款完毕
        mLl_papergone = (LinearLayout) findViewById(R.id.ll_papergone);//满标之类文字提示
        mLl_paper = (LinearLayout) findViewById(R.id.ll_paper);//页签
        mLl_hetong = (LinearLayout) findViewById(R.id.ll_hetong);
        mTv_surplusAmount = (TextView) findViewById(R.id.tv_surplusAmount);//剩余可投
        mTv_lixi = (TextView) findViewById(R.id.tv_lixi);//利息
        mBtn_justtz = (Button) findViewById(R.id.btn_justtz);//只差一投
        mBtn_justtz.setOnClickListener(this);//只差一投
        mInpu_money = (EditText) findViewById(R.id.inpu_money);
        mTv_yearRate = (TextView) findViewById(R.id.tv_YearRate);
        mTv_borrowDurationFront = (TextView) findViewById(R.id.tv_BorrowDurationFront);
        mTv_borrowAmount = (TextView) findViewById(R.id.tv_BorrowAmount);
        mTv_lastTimeReturn = (TextView) findViewById(R.id.tv_LastTimeReturn);
        mTv_borrowTime = (TextView) findViewById(R.id.tv_BorrowTime);
        mTv_returnType = (TextView) findViewById(R.id.tv_ReturnType);
        mTv_minMoney = (TextView) findViewById(R.id.tv_MinMoney);
        mTv_mycouponunused = (TextView) findViewById(R.id.tv_mycouponunused);
        mTv_loginwatch = (TextView) findViewById(R.id.tv_loginwatch);
        mTv_loginwatch.setOnClickListener(this);
        mView_machline = findViewById(R.id.view_machline);
        mIv_other = (ImageView) findViewById(R.id.iv_other);//消息图标
        mTv_title = (TextView) findViewById(R.id.tv_title);//交易的标题(类似“时时盈”的标题)
        mTab_project = (TabLayout) findViewById(R.id.tab_projectone);
        vp_projectone = (NoSrcollViewPage) findViewById(R.id.vp_projectone);
        // bringToFront moves the pager to the end of its parent's child order, so it is drawn over
        // the siblings that share that parent.
        vp_projectone.bringToFront();
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);
        mHpb_progress = (HorizontalProgressBar) findViewById(R.id.hpb_progress);// 募集进度条
        mLl_mycoupon = (LinearLayout) findViewById(R.id.ll_mycoupon);// 可用加息券的布局
        mLl_mycoupon.setOnClickListener(this);
        mTv_canuse_balance = (TextView) findViewById(R.id.tv_canuse_balance);// 账户余额的金额
        mTv_allcast = (TextView) findViewById(R.id.tv_allcast);//全投
        mIv_other.setOnClickListener(this);
        mTv_allcast.setOnClickListener(this);
        mLl_hetong.setOnClickListener(this);
        mLl_layout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    /**
     * Inner dialog that shows a coupon list in rv_jiaxiquan. onCreate only inflates the layout,
     * sizes the window and wires the close button. The layout manager and adapter are attached by
     * the caller after show(), because the RecyclerView exists only once onCreate has run.
     */
    public class JiaxiquanDialog extends Dialog {
        /**
         * The context is public because the callers build the LinearLayoutManager from it after
         * showing the dialog.
         */
        public Context mContext;
        public View.OnClickListener mClickListener;
        /**
         * Stored only by the two-argument constructor. The rows on screen come from the adapter
         * that the caller sets, not from this field.
         */
        private List<ProjectDetailBean.ResultBean.CouponListBean> mCoupon_list;


        public JiaxiquanDialog(Context context, List<ProjectDetailBean.ResultBean.CouponListBean> coupon_list) {
            super(context);
            this.mContext = context;
            this.mCoupon_list = coupon_list;
        }

        /**
         * With this constructor no close listener is stored, so button_close gets a null listener
         * in onCreate.
         */
        public JiaxiquanDialog(Activity context, int theme) {
            super(context, theme);
            this.mContext = context;
        }

        /**
         * The constructor both pickers use. The listener passed here receives clicks on
         * button_close, and the callers dismiss the dialog from it and set mbDisplayFlg.
         */
        public JiaxiquanDialog(Activity context, int theme, View.OnClickListener clickListener) {
            super(context, theme);
            this.mContext = context;
            this.mClickListener = clickListener;
        }

        /**
         * This constructor stores neither the context nor a listener, so mContext stays null for a
         * dialog built this way.
         */
        protected JiaxiquanDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs on the first show(), which is why the callers call show() before they look up
            // rv_jiaxiquan on the dialog.
            setContentView(R.layout.layout_jiaxiquan_dialog);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_jiaxiquan);

            Button btn_close = (Button) findViewById(R.id.button_close);
            btn_close.setOnClickListener(mClickListener);
            // Together with setCancelable(false) at the end, this means neither an outside touch
            // nor the back key closes the dialog. Only button_close or an item pick dismisses it.
            this.setCanceledOnTouchOutside(false);
            //只拓展长和宽

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window win = this.getWindow();
            // Dialog has no getWindowManager of its own, so this call resolves to the enclosing
            // ProjectOneActivity's window manager through the inner-class reference.
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = win.getAttributes();
            // 拓展宽度和高度
            lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
            lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
            win.setAttributes(lp);
            this.setCancelable(false);
        }

    }

    /**
     * 从上一界面获取的数据的初始化
     */
    private void initData() {
        // The coupon selection and the picker flag are cleared on every load, including reloads
        // from refresh and from returned results.
        mCpb_no = "";
        mUcp_id = "";
        mbDisplayFlg = false;

        // Every extra is read again on each call, so a refresh or a returned result reloads the
        // same project with the token the activity was started with.
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
        mBid = intent.getStringExtra("bid");
        mType = intent.getStringExtra("type");
        Log.i("mType", mType);
        // The two patterns differ only in seconds. Times compared with the opening time keep
        // seconds, and times compared with the closing time are cut to minutes.
        mSDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mSDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting and then parsing drops the milliseconds. For example, a current time of
        // 12:00:00.750 becomes 12:00:00, so later comparisons with the opening time work at whole
        // seconds.
        String string = mSDateFormat.format(new Date());
        try {
            mDate1 = mSDateFormat.parse(string);//将当前时间转换成date类型；
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("xiangqing当前时间", string);
        Log.i("xiangqing当前时间", "" + mDate1);
        // An empty token picks the signed-out request and its simpler layout. The same three type
        // values hide the ll_paper area and show the type text in both branches, so finished
        // projects show only their state.
        if (TextUtils.isEmpty(mToken)) {
            notokenData();
            if (mType.equals("已满标") || mType.equals("还款中") || mType.equals("还款完毕")) {
                mLl_paper.setVisibility(View.GONE);
                mTv_typetext.setText(mType);
                mLl_papergone.setVisibility(View.VISIBLE);
            }
        } else {
            hastokenData();
            if (mType.equals("已满标") || mType.equals("还款中") || mType.equals("还款完毕")) {
                mLl_paper.setVisibility(View.GONE);
                mTv_typetext.setText(mType);
                mLl_papergone.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The four tabs, built once the detail's answer has stored their page urls, since each tab
     * reads its url when its view is built.
     */
    private void initTabs() {
        // A new adapter is created on every successful load, so each refresh rebuilds the pager
        // and its tabs from the preference strings that were just saved.
        mProjectFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), this);
        vp_projectone.setAdapter(mProjectFragmentPagerAdapter);
        mTab_project.setupWithViewPager(vp_projectone); //将TabLayout和ViewPager关联起来。
        //设置下划线
        mTab_project.post(new Runnable() {
            @Override
            public void run() {
                MyUtils.setIndicator(mTab_project, 10, 10);
            }
        });
    }

    private void notokenData() {
        // Each load creates a new loading dialog and overwrites the field. The callbacks close
        // whichever dialog the field holds when they run.
        mLoadingDialog = new LoadingDialog(this, "正在加载");
        mLoadingDialog.show();
        //未登录时只发送json格式的ID
        try {
            // The id is put into the object that SingletonManager.getJSONObject() returns, and the
            // body is that object's whole text, so any other keys it holds are sent as well.
            SingletonManager.getJSONObject().put("id", mBid);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        final Request request = new okhttp3.Request.Builder().url(Constant.PROJECT_DETAIL).post(requestBody).build();

        // enqueue runs the callbacks on an OkHttp worker thread. That is why every view change
        // below is wrapped in runOnUiThread.
        final Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException ends the same way: the loading dialog is closed and the
                // connection-timeout toast is shown, whether or not it is a
                // SocketTimeoutException.
                if (e instanceof SocketTimeoutException) {
                    ProjectOneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    ProjectOneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body at once, and the body can be read only once.
                    // detailBody is the only copy that the parsing below uses.
                    final String detailBody = response.body().string();
                    Log.d("detailBody", detailBody);
                    // Text that is not JSON goes to the data-error branch, so Gson only ever sees
                    // text that MyUtils.isJson accepted.
                    boolean json = MyUtils.isJson(detailBody);
                    if (json) {
                        if (detailBody != null) {
                            final ProjectDetailBeantwo projectDetailBeantwo = SingletonManager.getGson().fromJson(detailBody, ProjectDetailBeantwo.class);
                            int status = projectDetailBeantwo.getStatus();
                            // Only status 0 fills the screen. Any other status closes the loading
                            // dialog and shows the data-error toast without changing any field.
                            if (status == 0) {
                                ProjectDetailBeantwo.ResultBean.BorrowBean borrowbean = projectDetailBeantwo.getResult().getBorrow();

                                String borrowTitle = borrowbean.getBorrowTitle();
                                String yearRate = borrowbean.getYearRate();
                                //奖励利率
                                String rewardYearRate = borrowbean.getRewardYearRate();
                                String addRateBorrower = borrowbean.getAddRateBorrower();
                                String addRateBorrowerNewer = borrowbean.getAddRateBorrowerNewer();

                                //年利率
                                double yearRatedouble = (MyUtils.convertToDouble(yearRate, 0)) * 100;
                                //奖励利率
                                double rewardRatedouble = (MyUtils.convertToDouble(rewardYearRate, 0)) * 100;
                                //老会员加息
                                double addRateBorrowersdouble = (MyUtils.convertToDouble(addRateBorrower, 0)) * 100;
                                //新手加息
                                double addRateBorrowerNewerdouble = (MyUtils.convertToDouble(addRateBorrowerNewer, 0)) * 100;
                                // Each rate is multiplied by 100 and printed with two decimals.
                                // For example, a yearRate of "0.085" becomes 8.5 and shows as
                                // 8.50.
                                DecimalFormat df = new DecimalFormat("#0.00");
                                final String yearRatess = df.format(yearRatedouble);
                                final String rewardYearRatess = df.format(rewardRatedouble);
                                final String addRateBorrowerss = df.format(addRateBorrowersdouble);
                                final String addRateBorrowerNewerss = df.format(addRateBorrowerNewerdouble);
                                final double amount = projectDetailBeantwo.getResult().getAmount();
                                Log.i("amount", "" + amount);
                                // The amount is scaled by 100 for the progress bar. For example,
                                // 0.35 gives 35.0.
                                final float dd = (float) (amount * 100);
                                Log.i("dd", "" + dd);
                                //0表示账户未登录
                                final int isLogin = projectDetailBeantwo.getResult().getIs_login();
                                String borrowAmount = borrowbean.getBorrowAmount();//总额
                                String borrowedMoney = borrowbean.getBorrowedMoney();//已投
                                // The remaining amount is the total minus the invested amount,
                                // kept as a double. For example, 100000 and 35000 give 65000.0,
                                // which is shown as "65000.0元".
                                mBorrowAmounts1 = MyUtils.convertToDouble(borrowAmount, 0);
                                double borrowedMoney1 = MyUtils.convertToDouble(borrowedMoney, 0);
                                final double hasmoney = mBorrowAmounts1 - borrowedMoney1;
                                String lastTimeReturn = borrowbean.getLastTimeReturn();
                                String borrowTime = borrowbean.getBorrowTime();
                                //还款方式
                                String returnType = borrowbean.getReturnType();
                                String openTime = borrowbean.getOpenTime();
                                // On a ParseException the stack trace is printed and mOpentime
                                // keeps its earlier value. The UI runnable below then compares
                                // mDate1 with that value.
                                try {
                                    mOpentime = mSDateFormat.parse(openTime);//将字符串转换为date类型；
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String closeTime = borrowbean.getCloseTime();
                                //最低投标金额
                                String minMoney = borrowbean.getMinMoney();
                                //投资期限
                                String borrowDurationFront = borrowbean.getBorrowDurationFront();
                                //最高限投
                                String newBorrowMaxMoney = borrowbean.getNewBorrowMaxMoney();

                                String payInterest = borrowbean.getPayInterest();
                                // Kept in a field, not a local, because the showLixi2 watcher
                                // reads it on every later text change.
                                mPayInterests1 = MyUtils.convertToDouble(payInterest, 0);
                                //最小金额
                                double minmoney1 = MyUtils.convertToDouble(minMoney, 0);
                                //剩余金额
                                double surplusAmount = borrowbean.getSurplusAmount();
                                //其他
                                mNews_url = projectDetailBeantwo.getResult().getNews_url();
                                // The news, coupon and contract URLs are overwritten on each load.
                                // tomessage and watchHetong read whichever load finished last.
                                mCoupon_url = projectDetailBeantwo.getResult().getCoupon_url();
                                mContract_url = projectDetailBeantwo.getResult().getContract_url();

                                String invest_info = projectDetailBeantwo.getResult().getInvest_info();
                                String lend = projectDetailBeantwo.getResult().getLend();
                                String return_url = projectDetailBeantwo.getResult().getReturn_url();
                                String member_his = projectDetailBeantwo.getResult().getMember_his();

                                // These strings go to preferences under fixed keys, where the
                                // tabs built by initTabs read them.
                                PreferenceUtils.putString(AppContext.getContext(), "invest_info", invest_info);
                                // These preference writes run on the network thread before the UI
                                // runnable calls initTabs, so the strings are already stored when
                                // the tabs read them.
                                PreferenceUtils.putString(AppContext.getContext(), "lend", lend);
                                PreferenceUtils.putString(AppContext.getContext(), "return_url", return_url);
                                PreferenceUtils.putString(AppContext.getContext(), "member_his", member_his);
                                // Everything after this point touches views and so runs on the
                                // main thread. The values it needs were computed above and are
                                // captured as effectively final locals.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHpb_progress.setProgressWithAnimation(dd).setProgressListener(new HorizontalProgressBar.ProgressListener() {
                                            @Override
                                            public void currentProgressListener(float progress) {
                                            }
                                        });
                                        mTv_percent2.setText("+" + rewardYearRatess + "%");//奖励
                                        mTv_percent3.setText("+" + addRateBorrowerss + "%");
                                        mTv_percent4.setText("+" + addRateBorrowerNewerss + "%");
                                        // Each extra-rate badge is shown only when its rate is
                                        // non-zero. For example, a reward rate of 0 hides
                                        // tv_percent2 even though its text reads "+0.00%".
                                        if (rewardRatedouble != 0) {
                                            mTv_percent2.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_percent2.setVisibility(View.GONE);
                                        }
                                        if (addRateBorrowersdouble != 0) {
                                            mTv_percent3.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_percent3.setVisibility(View.GONE);
                                        }
                                        if (addRateBorrowerNewerdouble != 0) {
                                            mTv_percent4.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_percent4.setVisibility(View.GONE);
                                        }
                                        // Before the opening time the button only turns grey and
                                        // stays clickable. justtouzi makes its own time check when
                                        // it is tapped.
                                        if (mDate1.before(mOpentime)) {
                                            mBtn_justtz.setBackgroundColor(Color.parseColor("#999999"));
                                        }
                                        mTv_surplusAmount.setText(surplusAmount + "元");
                                        // A signed-out load always hides the coupon row and its
                                        // divider, so the coupon label set below is never visible
                                        // in this state.
                                        mView_machline.setVisibility(View.GONE);
                                        mLl_mycoupon.setVisibility(View.GONE);
                                        mTv_title.setText(borrowTitle);
                                        mTv_yearRate.setText(yearRatess + "");
                                        mTv_borrowAmount.setText(hasmoney + "元");//剩余可投
                                        mTv_lastTimeReturn.setText(lastTimeReturn);
                                        mTv_borrowTime.setText(borrowTime);
                                        // Only "0" selects the one-time repayment label. Every
                                        // other value, including an empty one, shows the
                                        // monthly-interest label.
                                        if (returnType.equals("0")) {
                                            mTv_returnType.setText("一次性还款本息");
                                        } else {
                                            mTv_returnType.setText("按月还息到期还本");
                                        }
                                        mTv_minMoney.setText(minmoney1 + "元");
                                        mTv_closetime.setText(closeTime);
                                        // "0" is the no-limit marker, and checktouziinfo uses the
                                        // same rule. Any other text is shown as it is.
                                        if (newBorrowMaxMoney.equals("0")) {
                                            mTv_maxMoney.setText("不限制");
                                        } else {
                                            mTv_maxMoney.setText(newBorrowMaxMoney);
                                        }

                                        mTv_mycouponunused.setText("可用" + "( " + mCouponNum + " )");
                                        // The signed-out answer carries is_login as an int, while
                                        // the signed-in answer carries it as a String. The two
                                        // branches compare it differently.
                                        if (isLogin == 0) {
                                            mTv_loginwatch.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_loginwatch.setVisibility(View.GONE);
                                        }
                                        mTv_borrowDurationFront.setText(borrowDurationFront);
                                        // The countdown row is shown only when opening is later
                                        // than the load time. It shows the raw openTime text and
                                        // is not updated while the screen stays open.
                                        if (mOpentime.after(mDate1)) {
                                            mLl_daojishi.setVisibility(View.VISIBLE);
                                            mTv_daojishi.setText(openTime);
                                        } else {
                                            mLl_daojishi.setVisibility(View.GONE);
                                        }
                                        // The watcher is replaced before the tabs are built.
                                        // Typing after a signed-out load therefore uses
                                        // mBorrowAmounts1 and mPayInterests1.
                                        showLixi2();
                                        initTabs();

                                        mLoadingDialog.close();
                                    }
                                });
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
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.close();
                                    Toast.showShort("服务器连接失败！");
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("响应失败！");
                        }
                    });
                }
            }
        });
    }


    /**
     * Works like notokenData, but also sends the token and reads the signed-in bean. That bean
     * adds balance, coupons, bonus rules, the VIP flag, the success flag, the invest URL and the
     * closing time that the investing steps need.
     */
    private void hastokenData() {
        mLoadingDialog = new LoadingDialog(this, "正在加载");
        mLoadingDialog.show();
        //已登录发送token及json格式的ID
        try {
            SingletonManager.getJSONObject().put("id", mBid);
            // The token joins id in the shared object, so the body carries both keys.
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        final Request request = new okhttp3.Request.Builder().url(Constant.PROJECT_DETAIL).post(requestBody).build();

        final Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            // Coupon summary of the answer, held by the callback so that the UI runnable can test
            // it for null when it decides the coupon row.
            private ProjectDetailBean.ResultBean.CouponBean mCoupon;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    ProjectOneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    ProjectOneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String detailBody = response.body().string();
                    Log.i("detailBody", detailBody);
                    boolean json = MyUtils.isJson(detailBody);
                    if (json) {
                        if (detailBody != null) {
                            final ProjectDetailBean projectDetailBean = SingletonManager.getGson().fromJson(detailBody, ProjectDetailBean.class);
                            int status = projectDetailBean.getStatus();
                            if (status == 0) {
                                ProjectDetailBean.ResultBean.BorrowBean borrowbean = projectDetailBean.getResult().getBorrow();
                                String borrowTitle = borrowbean.getBorrowTitle();
                                String yearRate = borrowbean.getYearRate();
                                //奖励利率
                                String rewardYearRate = borrowbean.getRewardYearRate();
                                String addRateBorrower = borrowbean.getAddRateBorrower();
                                String addRateBorrowerNewer = borrowbean.getAddRateBorrowerNewer();
                                // The same scaling as the signed-out path: times 100 with two
                                // decimals. For example, 0.12 shows as 12.00.
                                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                                //年利率
                                double yearRatedouble = (MyUtils.convertToDouble(yearRate, 0)) * 100;
                                //奖励利率
                                double rewardRatedouble = (MyUtils.convertToDouble(rewardYearRate, 0)) * 100;
                                //老会员加息
                                double addRateBorrowersdouble = (MyUtils.convertToDouble(addRateBorrower, 0)) * 100;
                                //新手加息
                                double addRateBorrowerNewerdouble = (MyUtils.convertToDouble(addRateBorrowerNewer, 0)) * 100;
                                final String yearRatess = decimalFormat.format(yearRatedouble);
                                final String rewardYearRatess = decimalFormat.format(rewardRatedouble);
                                final String addRateBorrowerss = decimalFormat.format(addRateBorrowersdouble);
                                final String addRateBorrowerNewerss = decimalFormat.format(addRateBorrowerNewerdouble);
                                final double amount = projectDetailBean.getResult().getAmount();
                                final float dd = (float) (amount * 100);
                                //剩余可投
                                final int surplusAmount1 = borrowbean.getSurplusAmount();
                                // The int surplus is widened to double for checktouziinfo. It is
                                // shown as an int, for example "5000元" with no decimal part.
                                mSurplusAmountss = surplusAmount1;
                                // Both lists are replaced on each signed-in load, and the watcher
                                // and pickers read them through these fields.
                                mBonusList = projectDetailBean.getResult().getBonus();
                                mCoupon_list = projectDetailBean.getResult().getCoupon_list();
                                String borrowDurationFront = borrowbean.getBorrowDurationFront();

                                String borrowAmount = borrowbean.getBorrowAmount();
                                String borrowedMoney = borrowbean.getBorrowedMoney();
                                // Stored in a field because showLixi divides the typed amount by
                                // it. The remaining amount below follows the same
                                // total-minus-invested rule as the signed-out path.
                                mBorrowAmounts = MyUtils.convertToDouble(borrowAmount, 0);
                                double convertToDouble = MyUtils.convertToDouble(borrowedMoney, 0);
                                final double hasmoney = mBorrowAmounts - convertToDouble;
                                String lastTimeReturn = borrowbean.getLastTimeReturn();
                                String borrowTime = borrowbean.getBorrowTime();
                                String returnType = borrowbean.getReturnType();
                                //最低投标金额
                                String minMoney = borrowbean.getMinMoney();
                                mMinMoneys = MyUtils.convertToDouble(minMoney, 0);
                                String payInterest = borrowbean.getPayInterest();
                                // Payout that showLixi scales by the typed share of the total.
                                mPayInterests = MyUtils.convertToDouble(payInterest, 0);
                                //其他
                                mNews_url = projectDetailBean.getResult().getNews_url();
                                mCoupon_url = projectDetailBean.getResult().getCoupon_url();
                                mCoupon = projectDetailBean.getResult().getCoupon();
                                // The count is assigned only when the answer has a coupon summary.
                                // Otherwise mCouponNum keeps the value of an earlier load, but the
                                // row is hidden below in that case.
                                if (mCoupon != null) {
                                    mCouponNum = projectDetailBean.getResult().getCoupon().getNum();
                                }
                                mContract_url = projectDetailBean.getResult().getContract_url();
                                String is_login = projectDetailBean.getResult().getIs_login();
                                // The balance text is shown as it is and parsed for the check. A
                                // value that cannot be converted is turned into a double by
                                // MyUtils.convertToDouble with 0 passed as its second argument.
                                String xw_money = projectDetailBean.getResult().getMoney().getXw_money();
                                mDoublexw_money = MyUtils.convertToDouble(xw_money, 0);
                                // The success flag, maximum and closing time come from the borrow
                                // object. justtouzi and checktouziinfo read them later, and only
                                // after a signed-in load.
                                mIsSuccess = projectDetailBean.getResult().getBorrow().getIsSuccess();
                                mNewBorrowMaxMoney = projectDetailBean.getResult().getBorrow().getNewBorrowMaxMoney();
                                mCloseTime = projectDetailBean.getResult().getBorrow().getCloseTime();
                                // DateFormat.parse(String) reads from the start and may leave
                                // trailing text unused. A closing time that includes seconds
                                // therefore still parses here, with the seconds ignored.
                                try {
                                    mClosedate = mSDateFormat1.parse(mCloseTime);//将字符串转换为date类型；
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                final String openTime = borrowbean.getOpenTime();
                                try {
                                    mOpentime = mSDateFormat.parse(openTime);//将字符串转换为date类型；
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The invest request is posted to this URL rather than to a
                                // constant, so it follows whatever the latest answer provides.
                                mInvest_url = projectDetailBean.getResult().getInvest_url();
                                mVip = projectDetailBean.getResult().isVip();
                                String invest_info = projectDetailBean.getResult().getInvest_info();
                                String lend = projectDetailBean.getResult().getLend();
                                String return_url = projectDetailBean.getResult().getReturn_url();
                                String member_his = projectDetailBean.getResult().getMember_his();

                                // These are the same four keys that the signed-out path writes, so
                                // the tabs read identical keys in both states.
                                PreferenceUtils.putString(AppContext.getContext(), "invest_info", invest_info);
                                PreferenceUtils.putString(AppContext.getContext(), "lend", lend);
                                PreferenceUtils.putString(AppContext.getContext(), "return_url", return_url);
                                PreferenceUtils.putString(AppContext.getContext(), "member_his", member_his);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a signed-in load shows the all-in link, and allTou
                                        // also returns early without a token.
                                        mTv_allcast.setVisibility(View.VISIBLE);
                                        mHpb_progress.setProgressWithAnimation(dd).setProgressListener(new HorizontalProgressBar.ProgressListener() {
                                            @Override
                                            public void currentProgressListener(float progress) {
                                            }
                                        });
                                        mTv_percent2.setText("+" + rewardYearRatess + "%");
                                        mTv_percent3.setText("+" + addRateBorrowerss + "%");
                                        mTv_percent4.setText("+" + addRateBorrowerNewerss + "%");
                                        if (rewardRatedouble != 0) {
                                            mTv_percent2.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_percent2.setVisibility(View.GONE);
                                        }
                                        if (addRateBorrowersdouble != 0) {
                                            mTv_percent3.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_percent3.setVisibility(View.GONE);
                                        }
                                        if (addRateBorrowerNewerdouble != 0) {
                                            mTv_percent4.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_percent4.setVisibility(View.GONE);
                                        }
                                        // VIP users never get the grey button. Other users get it
                                        // while the load time is before the opening time.
                                        if (!mVip) {
                                            if (mDate1.before(mOpentime)) {
                                                mBtn_justtz.setBackgroundColor(Color.parseColor("#999999"));
                                            }
                                        }
                                        mTv_surplusAmount.setText(surplusAmount1 + "元");
                                        mTv_borrowDurationFront.setText(borrowDurationFront);
                                        // The watcher is replaced before any labels are set. Text
                                        // typed after this signed-in load uses mBorrowAmounts,
                                        // mPayInterests and mBonusList.
                                        showLixi();
                                        mTv_title.setText(borrowTitle);
                                        mTv_yearRate.setText(yearRatess + "");
                                        mTv_borrowAmount.setText(hasmoney + "元");
                                        mTv_lastTimeReturn.setText(lastTimeReturn);
                                        mTv_borrowTime.setText(borrowTime);
                                        if (returnType.equals("0")) {
                                            mTv_returnType.setText("一次性还款本息");
                                        } else {
                                            mTv_returnType.setText("按月还息到期还本");
                                        }
                                        mTv_closetime.setText(mCloseTime);
                                        if (mNewBorrowMaxMoney.equals("0")) {
                                            mTv_maxMoney.setText("不限制");
                                        } else {
                                            mTv_maxMoney.setText(mNewBorrowMaxMoney);
                                        }
                                        mTv_minMoney.setText(mMinMoneys + "元");

                                        // The first block sets the label or hides the row. The
                                        // check below decides the final visibility. For example, a
                                        // summary with num "3" shows "可用( 3 )", and num "0" hides
                                        // the row.
                                        if (mCoupon != null) {
                                            mTv_mycouponunused.setText("可用" + "( " + mCouponNum + " )");
                                        } else {
                                            mView_machline.setVisibility(View.GONE);
                                            mLl_mycoupon.setVisibility(View.GONE);
                                        }
                                        mTv_canuse_balance.setText(xw_money);
                                        // Here is_login is a String, so the check is against "0"
                                        // rather than against the int 0.
                                        if (is_login.equals("0")) {
                                            mTv_loginwatch.setVisibility(View.VISIBLE);
                                        } else {
                                            mTv_loginwatch.setVisibility(View.GONE);
                                        }
                                        // The final word on the coupon row: it is shown only when
                                        // a summary exists and its count is not "0".
                                        if (mCoupon == null || "0".equals(mCouponNum)) {
                                            mView_machline.setVisibility(View.GONE);
                                            mLl_mycoupon.setVisibility(View.GONE);
                                        } else {
                                            mView_machline.setVisibility(View.VISIBLE);
                                            mLl_mycoupon.setVisibility(View.VISIBLE);
                                        }
                                        // The countdown row is shown only when opening is after
                                        // the load time. A VIP user sees it too, even though
                                        // justtouzi lets them invest early.
                                        if (mOpentime.after(mDate1)) {
                                            mLl_daojishi.setVisibility(View.VISIBLE);
                                            mTv_daojishi.setText(openTime);
                                        } else {
                                            mLl_daojishi.setVisibility(View.GONE);
                                        }
                                        // The tabs are rebuilt last, after the preference strings
                                        // were written on the network thread. The loading dialog
                                        // is closed only once the screen is filled.
                                        initTabs();

                                        mLoadingDialog.close();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        // A non-zero status leaves every field from the earlier
                                        // load unchanged and only closes the loading dialog.
                                        Toast.showShort("获取数据失败！");
                                    }
                                });
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.close();
                                    Toast.showShort("数据空！");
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("响应失败！");
                        }
                    });
                }
            }
        });
    }

    private void showLixi() {
        // The earlier watcher is removed before the new one is added, so each load leaves exactly
        // one interest watcher on the input even across refreshes.
        mInpu_money.removeTextChangedListener(mLixiWatcher);
        mInpu_money.addTextChangedListener(mLixiWatcher = new TextWatcher() {
            private String mBonus_amounts;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            private double mBonus_limit_moneys;
            private String mBonus_amount;

            @Override
            public void afterTextChanged(Editable editable) {
                //预计利息计算
                String inputmoney = mInpu_money.getText().toString().trim();
                // The interest preview is the typed share of the total times the payout, with two
                // decimals. For example, 10000 typed on a total of 100000 with a payout of 5000
                // shows 500.00.
                double doubleinith = MyUtils.convertToDouble(inputmoney, 0);
                double cuslixi = doubleinith / mBorrowAmounts * mPayInterests;
                DecimalFormat df = new DecimalFormat("#0.00");
                String stringlixi = df.format(cuslixi);
                mTv_lixi.setText(stringlixi);

                // The first bonus in list order whose limit is at most the typed amount wins. For
                // example, with limits 5000 then 1000 and 3000 typed, the first item hides the
                // label and the second shows its amount. An empty list leaves the label as it was.
                for (int i = 0; i < mBonusList.size(); i++) {
                    mBonus_amount = mBonusList.get(i).getBonus_amount();
                    mBonus_limit_moneys = Double.valueOf(mBonusList.get(i).getBonus_limit_money());
                    if (doubleinith >= mBonus_limit_moneys) {
                        mTv_bonus.setText("可使用红包" + mBonus_amount + "元");
                        mTv_bonus.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        mTv_bonus.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void showLixi2() {
        // Signed-out version of the watcher. It uses the same formula with mBorrowAmounts1 and
        // mPayInterests1 and has no bonus hint.
        mInpu_money.removeTextChangedListener(mLixiWatcher);
        mInpu_money.addTextChangedListener(mLixiWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //预计利息计算
                String inputmoney = mInpu_money.getText().toString().trim();
                double doubleinith = MyUtils.convertToDouble(inputmoney, 0);
                double cuslixi = doubleinith / mBorrowAmounts1 * mPayInterests1;
                DecimalFormat df = new DecimalFormat("#0.00");
                String stringlixi = df.format(cuslixi);
                mTv_lixi.setText(stringlixi);
            }
        });
    }

    /**
     * 事件的监听
     */
    private void initEvent() {
        // The refresh does not wait for the request. finishRefresh(2000, true) ends the animation
        // after 2000 ms, even when there is no network and nothing was sent.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (MyUtils.isNetworkAvailable(ProjectOneActivity.this)) {
                    // initData repeats the whole setup: it re-reads the intent and sends a new
                    // detail request, whose answer rebuilds the tabs.
                    initData();
                } else {
                    Toast.showShort("网络错误，请检查你的网络连接状态！");
                }
                mRefreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view that initView registered. Ids without a case fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_other:
                tomessage();
                break;
            case R.id.tv_detail:
                //查看详情
                watchdetail();
                break;
            case R.id.ll_hetong:
                //查看合同
                watchHetong();
                break;
            case R.id.btn_justtz://确认投资
                justtouzi();
                break;
            case R.id.tv_loginwatch:
                toLogin();
                break;
            case R.id.tv_allcast://全投
                allTou();
                break;
            case R.id.ll_mycoupon://查看加息券
                myjiaxiquan();
                break;

        }
    }

    private void watchdetail() {
        // The details screen is started without any extra, so it gets nothing from this project's
        // answer.
        startActivity(new Intent(this, DetailsActivity.class));
    }

    private void myjiaxiquan() {
        showjiaxiquandialog();
    }

    /**
     * Coupon picker opened from the coupon row. Unlike the picker in gotoTouzi, a pick here only
     * records the coupon and does not invest. Both closing and picking set mbDisplayFlg.
     */
    private void showjiaxiquandialog() {
        mJiaxiquanDialog = new JiaxiquanDialog(this, R.style.dialogstyle, new View.OnClickListener() {

            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_close:
                        mJiaxiquanDialog.dismiss();
                        mbDisplayFlg = true;
                        break;
                    default:
                        break;
                }
            }

        });
        // show() comes first because the dialog's layout exists only after onCreate. Looking up
        // rv_jiaxiquan before that would return null.
        mJiaxiquanDialog.show();
        RecyclerView recyclerView =
                (RecyclerView) mJiaxiquanDialog.findViewById(R.id.rv_jiaxiquan);
        // 可用加息券
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mJiaxiquanDialog.mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the application context, the current coupon list and the dialog.
        // Positions reported by its item click index into mCoupon_list.
        JiaxiquanAdapter jiaxiquanAdapter = new JiaxiquanAdapter(AppContext.getContext(), mCoupon_list, mJiaxiquanDialog);
        recyclerView.setAdapter(jiaxiquanAdapter);
        jiaxiquanAdapter.setOnItemClickListener(new JiaxiquanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picked id and code are stored for touziaa, and the row label changes to the
                // coupon's description.
                mUcp_id = mCoupon_list.get(position).getUcp_id();
                mCpb_no = mCoupon_list.get(position).getCpb_no();
                mTv_mycouponunused.setText(mCoupon_list.get(position).getCpb_description());
                Log.d("mUcp_id", mUcp_id);
                Log.d("mCpb_no", mCpb_no);
                mbDisplayFlg = true;
                mJiaxiquanDialog.dismiss();
            }
        });


    }

    private void watchHetong() {
        Intent intent = new Intent(this, HetongActivity.class);
        // Passes the contract URL from the latest load, or null when no load has finished yet.
        intent.putExtra("url", mContract_url);
        startActivity(intent);
    }

    private void justtouzi() {
        // Both strings come from the same moment. mLongnowtime keeps seconds for the opening
        // check, and parsing the same text with the minute pattern cuts it to the minute.
        String string = mSDateFormat.format(new Date());
        String string1 = mSDateFormat.format(new Date());
        try {
            mLongnowtime = mSDateFormat.parse(string1);
            // The minute pattern reads only the start of the second-precision text. For example,
            // 14:30:45 becomes 14:30.
            mParse = mSDateFormat1.parse(string);//将当前时间转换成date类型；
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("mParse", mParse + "");
        Log.i("mParse", mClosedate + "");
        // Without a token the user goes to login first. Because of this, the fields that only a
        // signed-in load sets are read only when a token exists.
        if (TextUtils.isEmpty(mToken)) {
            toLogin();
        } else {
            // Closing must be strictly after the current minute. For example, a closing time of
            // 14:30 and a current time of 14:30:10 give 14:30, which is not after 14:30, so the
            // finished message is shown.
            if (mIsSuccess.equals("2")) {
                if (mClosedate.after(mParse)) {
                    Log.i("mLongnowtime", mLongnowtime + "");
                    Log.i("mOpentime", mOpentime + "");
                    // VIP users go on at once. Others must be strictly past the opening time to
                    // the second, otherwise they get the not-yet-open toast.
                    if (mVip) {
                        gotoTouzi();
                    } else {
                        if (mLongnowtime.after(mOpentime)) {
                            gotoTouzi();
                        } else {
                            Toast.showShort("暂不可投！");
                        }
                    }
                } else {
                    Toast.showShort("已满标/该标已结束！");
                }
            } else {
                Toast.showShort("已满标/该标已结束！");
            }
        }

    }

    private void gotoTouzi() {
        // The typed text is kept so that the picker's item-click callback sends the amount that
        // was checked now.
        mTouziblance = mInpu_money.getText().toString().trim();
        // The amount is checked before any picker opens. An amount that fails a bound shows its
        // toast and goes no further.
        if (checktouziinfo(MyUtils.convertToDouble(mTouziblance, 0))) {
            // When coupons exist and none has been picked yet, the picker opens first and the
            // investment is sent from its item click. mbDisplayFlg is set by every pick and every
            // close, in this dialog and in showjiaxiquandialog. For example, picking from
            // ll_mycoupon sets it, so the next tap here sends the picked coupon without showing
            // the picker again.
            if (mCoupon_list.size() > 0) {

                if (!mbDisplayFlg) {
                    mJiaxiquanDialog = new JiaxiquanDialog(this, R.style.dialogstyle, new View.OnClickListener() {
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Closing without a pick sets the flag but sends nothing. The
                                // next tap on the button then invests without reopening the
                                // picker.
                                case R.id.button_close:
                                    mJiaxiquanDialog.dismiss();
                                    mbDisplayFlg = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    mJiaxiquanDialog.show();
                    RecyclerView recyclerView =
                            (RecyclerView) mJiaxiquanDialog.findViewById(R.id.rv_jiaxiquan);
                    // 可用加息券
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mJiaxiquanDialog.mContext, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    JiaxiquanAdapter jiaxiquanAdapter = new JiaxiquanAdapter(AppContext.getContext(), mCoupon_list, mJiaxiquanDialog);
                    recyclerView.setAdapter(jiaxiquanAdapter);
                    jiaxiquanAdapter.setOnItemClickListener(new JiaxiquanAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // This picker records the coupon and invests at once with the stored
                            // amount. The row label also takes the coupon's description.
                            mUcp_id = mCoupon_list.get(position).getUcp_id();
                            mCpb_no = mCoupon_list.get(position).getCpb_no();
                            mTv_mycouponunused.setText(mCoupon_list.get(position).getCpb_description());
                            Log.d("mUcp_id", mUcp_id);
                            Log.d("mCpb_no", mCpb_no);
                            mJiaxiquanDialog.dismiss();
                            mbDisplayFlg = true;
                            touziaa(mTouziblance);
                        }
                    });
                } else {
                    // The flag is already set because the picker was closed or used, so the
                    // investment goes out with whatever coupon is stored, which may be none.
                    touziaa(mTouziblance);
                }
            } else {
                // No coupons exist, so the coupon fields are sent as they are, which is empty
                // after a load.
                touziaa(mTouziblance);
            }

        }

    }


    private void touziaa(String blance) {
        try {
            // A fresh object is built for each investment instead of the shared one used by the
            // detail requests, so only these five keys are sent.
            mTouzijsonObject = new JSONObject();
            mTouzijsonObject.put("BID", mBid);
            mTouzijsonObject.put("token", mToken);
            // The amount is sent as the trimmed text that was typed, not as the parsed double used
            // by the check.
            mTouzijsonObject.put("lendMoney", blance);
            mTouzijsonObject.put("ucp_id", "" + mUcp_id);
            mTouzijsonObject.put("couponStr", "" + mCpb_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, mTouzijsonObject.toString());
        mRequest = new Request.Builder().post(requestBody).url(mInvest_url).build();
        Call call = SingletonManager.getOkHttpClient().newCall(mRequest);
        // Both the status and the message are kept in callback fields, so the UI runnable for
        // status 1 can read the message.
        call.enqueue(new okhttp3.Callback() {
            private int mStatus;
            private String mMsg;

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
                    // The body is kept in a field because status 3 hands off to showtouziDialog,
                    // which parses the same text again.
                    mInvestBody = response.body().string();
                    Log.i("investBody", mInvestBody);
                    boolean booljson = MyUtils.isJson(mInvestBody);
                    if (booljson) {
                        if (mInvestBody != null) {
                            try {
                                JSONObject js = new JSONObject(mInvestBody);
                                mStatus = js.getInt("status");
                                mMsg = js.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Status 0 opens the invest page, 1 shows the server's message, and 3
                            // opens the details dialog. Any other status does nothing.
                            if (mStatus == 0) {
                                final InvestBean investBean = SingletonManager.getGson().fromJson(mInvestBody, InvestBean.class);
                                final String touziUrl = investBean.getResult().getUrl();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(ProjectOneActivity.this, JustgototouziActivity.class);
                                        intent.putExtra("token", mToken);
                                        intent.putExtra("url", touziUrl);
                                        // Request code 6 is what onActivityResult watches to
                                        // reload after an investment.
                                        startActivityForResult(intent, 6);
                                    }
                                });
                            } else if (mStatus == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort(mMsg);
                                    }
                                });
                            } else if (mStatus == 3) {
                                showtouziDialog();
                            }
                        } else {
                            Toast.showShort("数据为空！");
                        }
                    } else {
                        Toast.showShort("服务器返回数据异常！");
                    }
                } else {
                    Toast.showShort("服务器连接失败！");
                }
            }
        });
    }

    private void showtouziDialog() {
                            // This runs on the network thread that handled the answer. Only the
                            // dialog work below is moved to the main thread.
                            final TouziBean touziBean = SingletonManager.getGson().fromJson(mInvestBody, TouziBean.class);
                            String msg = touziBean.getMsg();
                            String type = touziBean.getResult().getType();
                            String product_limit = touziBean.getResult().getProduct_limit();
                            String lendMoney = touziBean.getResult().getLendMoney();
                            String limit_money = touziBean.getResult().getLimit_money();
                            String remainder = touziBean.getResult().getRemainder();
                            String remainder_invest = touziBean.getResult().getRemainder_invest();
                            String finance = touziBean.getResult().getFinance();
        runOnUiThread(new Runnable() {
            private TextView mTv_tip;
            private TextView mTv_touzitype;
            private TextView mTv_yitoumoney;
            private TextView mTv_allmoney;
            private TextView mTv_nowmoney;
            private TextView mTv_dangerxiane;
            private TextView mTv_shengyiketou;
            private TextView mTv_produce;

            @Override
            public void run() {
                            // The dialog's buttons dispatch by id. The close icon dismisses it,
                            // the two links open their explanation dialogs, and btn_tomeasure
                            // opens TopupActivity.
                            mTouziDialog = new TouziDialog(ProjectOneActivity.this, R.style.CodeDialog,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.iv_close_dialog:
                                                    mTouziDialog.dismiss();
                                                    break;
                                                case R.id.tv_producedanger:
                                                    showproducedanger();
                                                    break;
                                                case R.id.btn_tomeasure:
                                                    // The measure page URL is the server address joined
                                                    // with the path constant. Request code 14 leads to a
                                                    // reload in onActivityResult.
                                                    String url = Constant.IP + Constant.DANGER_URL;
                                                    Intent intent = new Intent(ProjectOneActivity.this, TopupActivity.class);
                                                    intent.putExtra("token", mToken).putExtra("url", url);
                                                    startActivityForResult(intent, 14);
                                                    mTouziDialog.dismiss();
                                                    break;
                                                case R.id.tv_limit_norm:
                                                    showlimitnorm();
                                                    break;
                                            }
                                        }
                                        private void showlimitnorm() {
                                            // Click handlers already run on the main thread, where
                                            // runOnUiThread runs the runnable at once. The dialog
                                            // therefore opens right away.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new TouzilimitnormDialog(ProjectOneActivity.this, R.style.CodeDialog).show();
                                                }
                                            });
                                        }

                                        private void showproducedanger() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new TouziproducedangerDialog(ProjectOneActivity.this, R.style.CodeDialog).show();
                                                }
                                            });
                                        }
                                    });
                            // The dialog is shown before its text views are looked up, because
                            // their layout is set when the dialog is created on show.
                            mTouziDialog.show();
                            mTv_tip = (TextView) mTouziDialog.findViewById(R.id.tv_tip);
                            mTv_touzitype = (TextView) mTouziDialog.findViewById(R.id.tv_touzitype);
                            mTv_dangerxiane = (TextView) mTouziDialog.findViewById(R.id.tv_dangerxiane);
                            mTv_yitoumoney = (TextView) mTouziDialog.findViewById(R.id.tv_yitoumoney);
                            mTv_allmoney = (TextView) mTouziDialog.findViewById(R.id.tv_allmoney);
                            mTv_nowmoney = (TextView) mTouziDialog.findViewById(R.id.tv_nowmoney);
                            mTv_shengyiketou = (TextView) mTouziDialog.findViewById(R.id.tv_shengyiketou);
                            mTv_produce = (TextView) mTouziDialog.findViewById(R.id.tv_produce);
                            // Each label shows one field of the answer as it is, and the message
                            // is wrapped in parentheses.
                            mTv_tip.setText("(" + msg + ")");
                            mTv_touzitype.setText(type);
                            mTv_dangerxiane.setText(product_limit);
                            mTv_yitoumoney.setText(lendMoney);
                            mTv_allmoney.setText(limit_money);
                            mTv_nowmoney.setText(remainder);
                            mTv_shengyiketou.setText(remainder_invest);
                            mTv_produce.setText(finance);
            }
        });
                    }

    private boolean checktouziinfo(double dd) {
        // Checks run in order, and the first failing bound shows its toast. The minimum applies
        // only while it is below the surplus. For example, with a minimum of 100 and a surplus of
        // 50, typing 50 passes, so the last smaller piece can be bought.
        if (dd < mMinMoneys && mMinMoneys < mSurplusAmountss) {

            Toast.showShort("投资金额不能低于起投金额！");
            return false;
        } else if (dd > mDoublexw_money) {

            Toast.showShort("投资金额不能大于我的可投余额！");
            return false;
        } else if (dd > mSurplusAmountss) {

            Toast.showShort("投资金额不能大于剩余可投金额！");
            return false;
        } else if (!mNewBorrowMaxMoney.equals("0")) {
            if (dd > MyUtils.convertToDouble(mNewBorrowMaxMoney, 0)) {

                Toast.showShort("投资金额不能高于最高限投金额！");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from the invest page with flag "refer2" clears the coupon pick, hides the
        // bonus hint, reloads this screen and posts a "refer2" event for other EventBus
        // subscribers.
        if (requestCode == 6 && resultCode == 4) {
            String flag = data.getStringExtra("flag");
            if (flag.equals("refer2")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCpb_no = "";
                        mUcp_id = "";
                        mTv_bonus.setVisibility(View.GONE);
                        initData();
                        EventBus.getDefault().post(new EventUtil("refer2"));
                    }
                });
            }
        } else if (requestCode == 14 && resultCode == 4) {
            // Code 14 comes back from the measure page opened in the invest dialog. It reloads
            // without reading any extra.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mCpb_no = "";
                    mUcp_id = "";
                    initData();
                    EventBus.getDefault().post(new EventUtil("refer2"));
                }
            });

        }
    }

    /**
     * 消息更多
     */
    private void tomessage() {
        // Messages need a token. Without one, the user is sent to login instead of to the news
        // URL.
        if (TextUtils.isEmpty(mToken)) {
            toLogin();
        } else {
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra("token", mToken);
            intent.putExtra("url", mNews_url);
            startActivity(intent);
        }
    }


    private void toLogin() {
        startActivity(new Intent(this, RegisterOrLoginActivity.class));
    }

    private void allTou() {
        // Fills the input with the shown balance text, not with the surplus. The text watcher then
        // updates the interest preview, and the selection puts the cursor at the end. For example,
        // "2000.00" leaves the cursor at 7.
        if (!TextUtils.isEmpty(mToken)) {
            String trim = mTv_canuse_balance.getText().toString().trim();
            mInpu_money.setText(trim);
            CharSequence text = mInpu_money.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }


    @Override
    public Resources getResources() {
        // This runs on every getResources call, including calls made while views inflate. The
        // shared resources are updated in place each time with a default configuration, whose font
        // scale is 1.
        Resources resources = super.getResources();
        // 使用默认配置，界面不随系统字体大小等设置变化
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
