/*
 * Shows the signed-in user's account page, or a phone entry form when the first stored LitePal
 * User row is missing or has no token. The account layout is inflated once into mView; then its
 * views are looked up, click and refresh listeners are set, and initData posts the token to the
 * account endpoint. The answer is copied into fields off the main thread and written to the views
 * through runOnUiThread. Taps go through onClick to activities that receive the token and one of
 * the stored links, and six of them reload the page when they return result code 4. EventBus
 * messages "refer2" and "main" reload or rebuild the page, and an expired-login answer deletes the
 * stored User and clears mView so the next rebuild shows the right layout.
 */
package com.brirono.rzys.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.AutoToubiaoActivity;
import com.brirono.rzys.activity.KeFuActivity;
import com.brirono.rzys.activity.LoginActivity;
import com.brirono.rzys.activity.MessageActivity;
import com.brirono.rzys.activity.RecommendActivity;
import com.brirono.rzys.activity.RegisterOneActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.RutnPlanActivity;
import com.brirono.rzys.activity.SettingActivity;
import com.brirono.rzys.activity.TopupActivity;
import com.brirono.rzys.activity.TouZiListActivity;
import com.brirono.rzys.activity.TrueNameActivity;
import com.brirono.rzys.app.AppContext;
import com.brirono.rzys.bean.PersionBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * One listener serves every wired view of both layouts, so onClick tells taps apart only by view
 * id.
 */
public class PersionFragment extends Fragment implements View.OnClickListener {

    /**
     * Account layout, kept after the first inflation and returned again by later onCreateView
     * calls so its views and shown figures survive; it stays null while the phone form is shown
     * and is set back to null on an expired login.
     */
    private View mView;
    private RelativeLayout mRl_kaitong;
    private ImageView mIv_more;
    private CircleImageView mClv_head;
    private ImageView mIv_messages;
    private TextView mTv_pay;
    private TextView mTv_withdrawcash;
    private TextView mTv_investments;
    private TextView mTv_return;
    private TextView mTv_record;
    private TextView mTv_auto;
    private TextView mTv_mybankcard;
    private TextView mTv_recommend;
    /**
     * Token read from the stored User; it is the only key sent to the account endpoint and is
     * passed as the "token" extra to every page opened from here.
     */
    private String mToken;
    private String mAmount_sum;
    private String mFreezeAmount;
    private String mBalance_huifu;
    private int mIsBindxw;
    private String mCumulative;
    private String mPresentedMoney;
    private double mMPresentedMoneys;
    private String mMMPresentedMoneyss;
    private String mPrincipalsDuein;
    private double mMPrincipalsDueins;
    private String mMMPrincipalsDueinss;
    private String mXw_money;
    /**
     * Links from the last status-0 answer; each stays null until such an answer arrives, so a tap
     * before that passes a null "url" extra.
     */
    private String mTopup_url;
    private String mWithdraw;
    private String mInvest_url;
    private String mPayment_url;
    private String mRecord_url;
    private String mAuto_url;
    private String mMy_bank_url;
    private String mRecommend_url;
    private String mCoupon_url;
    private String mNews_url;
    /**
     * Tracks whether seeOrHind last switched the amounts to plain text; it starts false, so the
     * first tap reveals them.
     */
    private boolean mbDisplayFlg = false;
    private ImageView mEye;
    private TextView mTv_name;
    private Button mBtn_next;
    private EditText mEt_phonenumber;
    private LoadingDialog mLoadingDialog;
    private TextView mAllproperty;
    private TextView mTv_earnings;
    private TextView mTv_capital;
    private ImageView mIv_back;
    private TextView mTv_title;
    private String mFlage;
    private TextView mTv_balances;
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private TextView mTv_xinwandes;
    private TextView mTv_kaitong;
    private TextView mTv_new_balance;
    private String mRisk_url;
    private String mRegister_xw_url;
    private LinearLayout mLl_my_quan;
    private LinearLayout mLl_message_center;
    private LinearLayout mLl_danger;
    private String mRisk_info;
    private TextView mTv_danger_type;
    private TextView mTv_hfbalance;
    /**
     * Whole-number part of balance_huifu, read only to decide whether the extra balance row is
     * shown.
     */
    private int mHuifu;
    private LinearLayout mLl_newbanlance;
    private View mViewline;
    private View mViewline2;
    private LinearLayout mLl_rebbag;
    private LinearLayout mLl_kefu;
    private TextView mTv_dongjie;
    private ImageView mIv_point;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Registered here and unregistered in onDestroy, so onEvent keeps receiving messages for
        // the whole fragment lifetime, also while no view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout depends only on this row: no row, or a row with an empty token, gets the
        // phone form; a non-empty token gets the account page.
        User user = DataSupport.findFirst(User.class);
        if (user == null) {
            View view = inflater.inflate(R.layout.activity_registerorlogin, container, false);
            mEt_phonenumber = (EditText) view.findViewById(R.id.et_phonenumber);
            mIv_back = (ImageView) view.findViewById(R.id.iv_back);
            // On this layout the form is the fragment's own page, so its back arrow is hidden even
            // though initEvent still gives it a listener.
            mIv_back.setVisibility(View.INVISIBLE);
            mBtn_next = (Button) view.findViewById(R.id.btn_next);
            mTv_title = (TextView) view.findViewById(R.id.tv_title);
            mTv_title.setText("登录/注册");
            // Only the phone form is wired here; initView and initListener do not run, so the
            // account view fields stay null while this layout is shown.
            initEvent();
            return view;
        } else {
            mToken = user.getToken();
            if (!TextUtils.isEmpty(mToken)) {
                // Inflating only when mView is null keeps one account view across view recreation,
                // and the reload is skipped as well; fresh figures then come from pull-to-refresh,
                // onActivityResult or onEvent.
                if (mView == null) {
                    mView = inflater.inflate(R.layout.fragment_persion, container, false);
                    initView();
                    initListener();
                    initData();
                }
                return mView;
            } else {
                View view = inflater.inflate(R.layout.activity_registerorlogin, container, false);
                mEt_phonenumber = (EditText) view.findViewById(R.id.et_phonenumber);
                mIv_back = (ImageView) view.findViewById(R.id.iv_back);
                mIv_back.setVisibility(View.INVISIBLE);
                mBtn_next = (Button) view.findViewById(R.id.btn_next);
                mTv_title = (TextView) view.findViewById(R.id.tv_title);
                mTv_title.setText("登录/注册");
                initEvent();
                return view;
            }
        }
    }

    /**
     * Wires the two controls of the phone form; both fields are reassigned each time that form is
     * inflated.
     */
    private void initEvent() {
        mIv_back.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
    }

    /**
     * Looks up each account-page view in mView and stores it in a field; mView must be set, and
     * onEvent runs this again before each reload.
     */
    private void initView() {
        mIv_point = (ImageView) mView.findViewById(R.id.iv_point);
        mLl_rebbag = (LinearLayout) mView.findViewById(R.id.ll_rebbag);
        mTv_dongjie = (TextView) mView.findViewById(R.id.tv_dongjie);
        mTv_danger_type = (TextView) mView.findViewById(R.id.tv_danger_type);
        mTv_xinwandes = (TextView) mView.findViewById(R.id.tv_xinwandes);
        mTv_kaitong = (TextView) mView.findViewById(R.id.tv_kaitong);
        mViewline2 = mView.findViewById(R.id.viewline2);
        mRl_kaitong = (RelativeLayout) mView.findViewById(R.id.rl_kaitong);
        mRefreshLayout = (RefreshLayout) mView.findViewById(R.id.refreshLayout);
        mAllproperty = (TextView) mView.findViewById(R.id.allproperty);
        mTv_earnings = (TextView) mView.findViewById(R.id.tv_earnings);
        mTv_capital = (TextView) mView.findViewById(R.id.tv_capital);
        mIv_more = (ImageView) mView.findViewById(R.id.iv_more);
        mClv_head = (CircleImageView) mView.findViewById(R.id.clv_head);
        mIv_messages = (ImageView) mView.findViewById(R.id.iv_messages);
        mTv_pay = (TextView) mView.findViewById(R.id.tv_pay);
        mTv_balances = (TextView) mView.findViewById(R.id.tv_balances);
        mTv_new_balance = (TextView) mView.findViewById(R.id.tv_new_balance);
        mTv_hfbalance = (TextView) mView.findViewById(R.id.tv_hfbalance);
        mTv_withdrawcash = (TextView) mView.findViewById(R.id.tv_withdrawcash);
        mTv_investments = (TextView) mView.findViewById(R.id.tv_investment);
        mTv_return = (TextView) mView.findViewById(R.id.tv_return);
        mTv_record = (TextView) mView.findViewById(R.id.tv_record);
        mTv_auto = (TextView) mView.findViewById(R.id.tv_auto);
        mTv_mybankcard = (TextView) mView.findViewById(R.id.tv_mybankcard);
        mTv_recommend = (TextView) mView.findViewById(R.id.tv_recommend);
        mLl_my_quan = (LinearLayout) mView.findViewById(R.id.ll_my_quan);
        mLl_message_center = (LinearLayout) mView.findViewById(R.id.ll_message_center);
        mLl_danger = (LinearLayout) mView.findViewById(R.id.ll_danger);
        mEye = (ImageView) mView.findViewById(R.id.eye);
        mTv_name = (TextView) mView.findViewById(R.id.tv_name);
        mLl_newbanlance = (LinearLayout) mView.findViewById(R.id.ll_newbanlance);
        mViewline = mView.findViewById(R.id.viewline);
        mLl_kefu = (LinearLayout) mView.findViewById(R.id.ll_kefu);
    }

    /**
     * Makes this fragment the click listener of every tappable account view and adds
     * pull-to-refresh; it runs once per inflation of mView.
     */
    private void initListener() {
        mLl_rebbag.setOnClickListener(this);
        mIv_more.setOnClickListener(this);
        mClv_head.setOnClickListener(this);
        mIv_messages.setOnClickListener(this);
        mTv_pay.setOnClickListener(this);
        mTv_withdrawcash.setOnClickListener(this);
        mTv_investments.setOnClickListener(this);
        mTv_return.setOnClickListener(this);
        mTv_record.setOnClickListener(this);
        mTv_auto.setOnClickListener(this);
        mTv_mybankcard.setOnClickListener(this);
        mTv_recommend.setOnClickListener(this);
        mLl_my_quan.setOnClickListener(this);
        mLl_message_center.setOnClickListener(this);
        mLl_danger.setOnClickListener(this);
        mEye.setOnClickListener(this);
        mTv_kaitong.setOnClickListener(this);
        mLl_kefu.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads only when the network check passes, otherwise it shows a toast; either
                // way the indicator closes after 2000 ms without waiting for the request.
                boolean networkAvailable = MyUtils.isNetworkAvailable(getActivity());
                if (networkAvailable) {
                    initData();
                } else {
                    Toast.showShort("网络错误，请检查你的网络连接状态！");
                }
                mRefreshLayout.finishRefresh(2000, true);
            }
        });
    }

    /**
     * Requests the account figures with the current token; OkHttp calls the callback off the main
     * thread, so the callback only stores values in fields and hands every view change to
     * runOnUiThread.
     */
    private void initData() {
        try {
            // A JSONException from put is only printed; the request is still sent with whatever
            // the object holds.
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body comes from a second getJSONObject() call, so it carries the token only when
        // that call returns the object the put above went into.
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Constant.PERSION_CENTER)
                .build();
        Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            // A new callback is made per request and this starts at 0, so an answer whose status
            // cannot be read is handled like status 0.
            private int mStatus;

            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout and any other IOException both show a toast with the same text.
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
                // Only HTTP success codes are parsed; any other code shows the same timeout toast
                // as a failed connection.
                if (response.isSuccessful()) {
                    // string() reads the whole body once; the same text is logged, checked with
                    // isJson, parsed for status and mapped by Gson.
                    String body = response.body().string();
                    Log.i("persionBody", body);
                    boolean json = MyUtils.isJson(body);
                    if (json) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            mStatus = jsonObject.getInt("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Status 0 fills the page, -1 signs the user out, and any other status
                        // produces no visible change.
                        if (mStatus == 0) {
                            PersionBean persionBean = SingletonManager.getGson().fromJson(body, PersionBean.class);
                            User user = DataSupport.findFirst(User.class);
                            // The shown name is the stored User's phone, read again here rather
                            // than taken from the answer.
                            final String phone = user.getPhone();
                            PersionBean.ResultBean result = persionBean.getResult();
                            final int has_new = result.getHas_new();
                            mAmount_sum = result.getAmount_sum();
                            mFreezeAmount = result.getFreezeAmount();
                            mBalance_huifu = result.getBalance_huifu();
                            // Amounts arrive as text and go through convertToDouble with 0.00 as
                            // the fallback; the int cast truncates, so "2.99" gives 2 and "3.50"
                            // gives 3.
                            double mBalance_huifus = MyUtils.convertToDouble(mBalance_huifu, 0.00);
                            mHuifu = (int) mBalance_huifus;
                            mIsBindxw = result.getIsBindxw();
                            mCumulative = result.getCumulative();
                            mPresentedMoney = result.getPresentedMoney();
                            mMPresentedMoneys = MyUtils.convertToDouble(mPresentedMoney, 0.00);
                            // Pattern #0.00 keeps at least one integer digit and exactly two
                            // decimals, so 5 becomes "5.00" and 0.456 becomes "0.46".
                            DecimalFormat df = new DecimalFormat("#0.00");
                            mMMPresentedMoneyss = df.format(mMPresentedMoneys);
                            mPrincipalsDuein = result.getPrincipalsDuein();
                            mMPrincipalsDueins = MyUtils.convertToDouble(mPrincipalsDuein, 0.00);
                            mMMPrincipalsDueinss = df.format(mMPrincipalsDueins);
                            mXw_money = result.getXw_money();
                            mTopup_url = result.getTopup_url();
                            mWithdraw = result.getWithdraw();
                            mInvest_url = result.getInvest_url();
                            mPayment_url = result.getPayment_url();
                            mRecord_url = result.getRecord_url();
                            mAuto_url = result.getAuto_url();
                            mMy_bank_url = result.getMy_bank_url();
                            mRecommend_url = result.getRecommend_url();
                            mCoupon_url = result.getCoupon_url();
                            mNews_url = result.getNews_url();
                            mRisk_url = result.getRisk_url();
                            mRegister_xw_url = result.getRegister_xw_url();
                            mRisk_info = result.getRisk_info();
                            // All view changes run on the main thread, using the fields and final
                            // locals filled above.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // has_new equal to 1 shows the dot on the messages icon; any
                                    // other value hides it.
                                    if (has_new == 1) {
                                        mIv_point.setVisibility(View.VISIBLE);
                                    } else {
                                        mIv_point.setVisibility(View.GONE);
                                    }
                                    mAllproperty.setText(MyUtils.addComma("123456.25"));
                                    mTv_earnings.setText(MyUtils.addComma("1256.25"));
                                    mTv_capital.setText(MyUtils.addComma("1234.25"));
                                    // These calls replace the three texts set just above, so the
                                    // figures left on screen are the ones from the answer.
                                    mAllproperty.setText(mAmount_sum);
                                    mTv_earnings.setText(mCumulative);
                                    mTv_dongjie.setText(mFreezeAmount);
                                    // Gift money and principal due are shown in the two-decimal
                                    // form made above; the other amounts are shown exactly as the
                                    // server sent them.
                                    mTv_capital.setText(mMMPrincipalsDueinss);
                                    mTv_balances.setText(mMMPresentedMoneyss + "");
                                    mTv_danger_type.setText(mRisk_info);
                                    mTv_new_balance.setText(mXw_money);
                                    // For a value isPhone accepts, the first four and last three
                                    // characters are kept around four stars, e.g. 12345678901
                                    // becomes 1234****901; other values are shown unchanged.
                                    boolean phone1 = MyUtils.isPhone(phone);
                                    if (phone1) {
                                        String substring = phone.substring(0, 4);
                                        String substring2 = phone.substring(8, 11);
                                        String s1 = substring + "****" + substring2;
                                        mTv_name.setText(s1);
                                    } else {
                                        mTv_name.setText(phone);
                                    }
                                    mTv_hfbalance.setText(mBalance_huifu);
                                    // The extra balance row and its divider show only when the
                                    // truncated balance_huifu is above 2, so 2.99 hides them and
                                    // 3.00 shows them.
                                    if (mHuifu > 2) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLl_newbanlance.setVisibility(View.VISIBLE);
                                                mViewline.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    } else {
                                        mLl_newbanlance.setVisibility(View.GONE);
                                        mViewline.setVisibility(View.GONE);
                                    }
                                    // 0 and 3 set the banner to "open" or "activate" wording, 1
                                    // hides the banner and its divider, and any other value leaves
                                    // both as they were.
                                    if (mIsBindxw == 0) {
                                        mTv_xinwandes.setText("您暂未开通新网存管账号");
                                        mTv_kaitong.setText("立即开通");
                                    } else if (mIsBindxw == 3) {
                                        mTv_xinwandes.setText("您暂未激活新网存管账号");
                                        mTv_kaitong.setText("立即激活");
                                    } else if (mIsBindxw == 1) {
                                        mRl_kaitong.setVisibility(View.GONE);
                                        mViewline2.setVisibility(View.GONE);
                                    }
                                }
                            });

                        } else if (mStatus == -1) {
                            // -1 means the token is no longer accepted: all User rows are deleted
                            // so onCreateView shows the phone form next time, and the sign-in
                            // screen is opened.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("账号登录过期，请重新登录！");
                                    DataSupport.deleteAll(User.class);
                                    // The next "main" (signed in again) builds the view anew with the new token.
                                    mView = null;
                                    Intent intent = new Intent(getActivity(), RegisterOrLoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // A successful answer that isJson rejects gets only a data-error toast;
                        // the fields keep their earlier values.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.showShort("数据异常！");
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids from the layout that is not shown never arrive, since only the shown layout's views
        // were given this listener.
        switch (v.getId()) {
            case R.id.ll_rebbag://返利红包
                Intent intent1 = new Intent(getActivity(), TouZiListActivity.class);
                intent1.putExtra("token", mToken);
                // The rebate page gets a fixed link built from constants, unlike the other list
                // pages, which use links from the account answer.
                intent1.putExtra("url", Constant.IP + Constant.REB_BAG);
                getActivity().startActivity(intent1);
                break;
            case R.id.clv_head://设置
                settings();
                break;
            case R.id.iv_more://设置
                settings();
                break;
            case R.id.iv_messages://查看消息
                readMessage();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_pay://充值
                topaymen();
                break;
            case R.id.tv_kaitong://开通
                kaitong();
                break;
            case R.id.ll_kefu://客服
                Intent intent = new Intent(getActivity(), KeFuActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("url", Constant.KEFU);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_withdrawcash://提现
                withdrawcash();
                break;
            case R.id.tv_investment://投资记录
                Intent intent2 = new Intent(getActivity(), TouZiListActivity.class);
                intent2.putExtra("token", mToken);
                intent2.putExtra("url", mInvest_url);
                getActivity().startActivity(intent2);
                break;
            case R.id.tv_return://回款记录
                Intent intent3 = new Intent(getActivity(), RutnPlanActivity.class);
                intent3.putExtra("token", mToken);
                intent3.putExtra("url", mPayment_url);
                getActivity().startActivity(intent3);
                break;
            case R.id.tv_record://充提记录
                Intent intent4 = new Intent(getActivity(), TouZiListActivity.class);
                intent4.putExtra("token", mToken);
                intent4.putExtra("url", mRecord_url);
                getActivity().startActivity(intent4);
                break;
            case R.id.tv_auto://自动投标
                Intent intent5 = new Intent(getActivity(), AutoToubiaoActivity.class);
                intent5.putExtra("token", mToken);
                intent5.putExtra("url", mAuto_url);
                // Request codes 44, 7, 3, 5, 2 and 1 each mark one opened page, and
                // onActivityResult reloads the figures when that page returns result code 4.
                startActivityForResult(intent5, 44);
                break;
            case R.id.tv_mybankcard://我的银行卡
                Intent intent6 = new Intent(getActivity(), TrueNameActivity.class);
                intent6.putExtra("token", mToken);
                intent6.putExtra("url", mMy_bank_url);
                startActivityForResult(intent6, 7);
                break;
            case R.id.tv_recommend://推荐人
                Intent intent7 = new Intent(getActivity(), RecommendActivity.class);
                intent7.putExtra("token", mToken);
                intent7.putExtra("url", mRecommend_url);
                getActivity().startActivity(intent7);
                break;
            case R.id.ll_my_quan://我的优惠卷
                Intent intent8 = new Intent(getActivity(), TouZiListActivity.class);
                intent8.putExtra("token", mToken);
                intent8.putExtra("url", mCoupon_url);
                getActivity().startActivity(intent8);
                break;
            case R.id.ll_message_center://消息中心
                readMessage();
                break;
            case R.id.ll_danger://风险评估
                Intent intent9 = new Intent(getActivity(), TopupActivity.class);
                intent9.putExtra("token", mToken);
                intent9.putExtra("url", mRisk_url);
                startActivityForResult(intent9, 3);
                break;
            case R.id.eye://隐藏或者显示
                seeOrHind();
                break;
            case R.id.btn_next:
                loginOrRegister();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the account-binding link with request code 5, so a result of 4 reloads the banner
     * state.
     */
    private void kaitong() {
        Intent intent = new Intent(getActivity(), TopupActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("url", mRegister_xw_url);
        startActivityForResult(intent, 5);

    }

    /**
     * Withdrawal goes straight to xinwantixian with no check of its own.
     */
    private void withdrawcash() {
            xinwantixian();
    }

    /**
     * Opens the withdrawal link with request code 1; a result of 4 reloads the balances.
     */
    private void xinwantixian() {
        Intent intent = new Intent(getActivity(), TopupActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("url", mWithdraw);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the top-up link with request code 2; on return, onActivityResult also requires the
     * flag extra "refer1" before reloading.
     */
    private void topaymen() {
            Intent intent = new Intent(getActivity(), TopupActivity.class);
            intent.putExtra("token", mToken);
            intent.putExtra("url", mTopup_url);
            startActivityForResult(intent, 2);
    }

    /**
     * Only result code 4 counts, and only for the six request codes used in onClick and its
     * helpers; runOnUiThread posts the reload and skips it when no activity is attached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 4) {//充值
            // Top-up needs the returned data and its "flag" extra to be present, and reloads only
            // for "refer1".
            String flag = data.getStringExtra("flag");
            if (flag.equals("refer1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        } else if (requestCode == 1 && resultCode == 4) {//提现
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        } else if (requestCode == 3 && resultCode == 4) {//风险评估
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }
        if (requestCode == 5 && resultCode == 4) {//开通
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });

        } else if (requestCode == 44 && resultCode == 4) {//自动投标
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        } else if (requestCode == 7 && resultCode == 4) {//我的银行卡
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }
    }

    /**
     * The message icon and the message-center row both open this page with the news link.
     */
    private void readMessage() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("url", mNews_url);
        getActivity().startActivity(intent);
    }

    /**
     * Settings gets only the token and no link; the avatar and the more icon both open it.
     */
    private void settings() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("token", mToken);
        startActivity(intent);
    }

    /**
     * Asks the server whether the typed phone has an account: a new dialog is made per tap, shown
     * only after checkPhone passes, and closed by every outcome of the request.
     */
    private void loginOrRegister() {
        mLoadingDialog = new LoadingDialog(getContext(), "正在提交");
        // Final copy so the callbacks pass the same trimmed phone to the next screen.
        final String mPhone = mEt_phonenumber.getText().toString().trim();
        boolean phone = checkPhone(mPhone);
        if (phone) {
            mLoadingDialog.show();
            try {
                // Same building pattern as initData: the phone is put into the object from
                // getJSONObject() and the body is read from that object again.
                SingletonManager.getJSONObject().put("phone", mPhone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url(Constant.CHECK_PHONE)
                    .build();
            Call call = SingletonManager.getOkHttpClient().newCall(request);
            call.enqueue(new Callback() {
                // Filled from the answer and read by the main-thread runnables; if parsing fails
                // they stay 0 and null, which leads to the registration branch.
                private String mMsg;
                private int mStatus;

                @Override
                public void onFailure(Call call, IOException e) {
                    // Timeouts and all other IO errors both close the dialog and show the timeout
                    // toast.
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
                    // Every branch below closes the dialog before showing a toast or opening a
                    // screen, so it never stays up after an answer.
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        Log.i("body", body);
                        boolean json = MyUtils.isJson(body);
                        if (json) {
                            if (body == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort("服务器连接失败！");
                                    }
                                });
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    mStatus = jsonObject.getInt("status");
                                    mMsg = jsonObject.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // 2 opens the password login with the phone and flag "persional".
                                // 1 and other values show the server's "msg". 0 opens registration
                                // with the phone.
                                if (mStatus == 2) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            // The intent is built on the application context but
                                            // launched through the fragment's own startActivity.
                                            Intent intent = new Intent(AppContext.getContext(), LoginActivity.class);
                                            intent.putExtra("phone", mPhone);
                                            intent.putExtra("flag", "persional");
                                            startActivity(intent);
                                        }
                                    });
                                } else if (mStatus == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            Toast.showShort(mMsg);
                                        }
                                    });
                                } else if (mStatus == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            Intent intent = new Intent(AppContext.getContext(), RegisterOneActivity.class);
                                            intent.putExtra("phone", mPhone);
                                            intent.putExtra("flag", "persional");
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            Toast.showShort(mMsg);
                                        }
                                    });
                                }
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
                                Toast.showShort("网络连接失败！");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Accepts any non-empty text without checking its format; empty input shows a toast and stops
     * before the dialog and the request.
     */
    private boolean checkPhone(String mPhone) {
        if (!TextUtils.isEmpty(mPhone)) {
            return true;
        } else {
            Toast.showShort("手机号码不能为空");
            return false;
        }
    }

    //隐藏显示总资产和收益
    private void seeOrHind() {
        // With the flag false the four amounts switch to plain text and the open-eye icon shows;
        // with it true they are masked by the password transformation and the closed-eye icon
        // shows.
        if (!mbDisplayFlg) {
            mEye.setImageDrawable(getResources().getDrawable(R.mipmap.openeye));
            mAllproperty.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
            mTv_dongjie.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
            mTv_earnings.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
            mTv_capital.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
        } else {
            mAllproperty.setTransformationMethod((PasswordTransformationMethod.getInstance()));
            mTv_dongjie.setTransformationMethod((PasswordTransformationMethod.getInstance()));
            mTv_earnings.setTransformationMethod((PasswordTransformationMethod.getInstance()));
            mTv_capital.setTransformationMethod((PasswordTransformationMethod.getInstance()));
            mEye.setImageDrawable(getResources().getDrawable(R.mipmap.closeeye));
        }
        mbDisplayFlg = !mbDisplayFlg;
        mAllproperty.postInvalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; no event reaches onEvent after this.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventUtil eventUtil) {
        String msg = eventUtil.getMsg();
        // msg must be non-null; only "refer2" and "main" are acted on and any other message is
        // ignored.
        if (msg.equals("refer2")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Finds every view again in mView; the login layout has nothing to reload.
                    if (mView == null) {
                        return;
                    }
                    initView();
                    initData();
                }
            });
        } else if (msg.equals("main")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Signed in from the phone form: build the view again, which now finds the User.
                    if (mView == null) {
                        // Detaching and attaching this fragment makes the fragment manager destroy
                        // and recreate its view, so onCreateView runs again and picks the layout
                        // from the stored User; commitAllowingStateLoss lets it run after state
                        // has been saved.
                        getFragmentManager().beginTransaction().detach(PersionFragment.this).attach(PersionFragment.this).commitAllowingStateLoss();
                        return;
                    }
                    initView();
                    initData();
                }
            });
        }
    }

    /** Runs r on the main thread while the fragment has its activity; an answer that comes after it left is dropped. */
    private void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }
}
