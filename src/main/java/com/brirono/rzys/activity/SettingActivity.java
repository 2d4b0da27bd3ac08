/*
 * Shows the account settings screen. It posts the token from the launching intent to the settings
 * endpoint and fills the labels from the reply, then sends row taps to the phone, real-name, bank
 * card, password and gesture/fingerprint screens. Every network call uses the shared OkHttp client
 * asynchronously and posts UI work back with runOnUiThread. Sub-screens started with request codes
 * 10, 11, 12, 15 or 20 that return result code 4 trigger a full reload and an EventBus "main"
 * event. Cache clearing runs on a worker thread behind a progress dialog and reports through a
 * Handler, and logout deletes the local User rows before leaving.
 */
package com.brirono.rzys.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseActivity;
import com.brirono.rzys.bean.LogoutBean;
import com.brirono.rzys.bean.ResetpaypwBean;
import com.brirono.rzys.bean.SettingBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.dialog.MyDialog;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.manager.ActivityCollector;
import com.brirono.rzys.manager.CacheDataManager;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * One onClick serves every registered row and picks the action by view id; the real-name row is
 * registered only after a settings response.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_banben, mTv_cache, mTv_usename, mTv_certification, mTv_phonenum, mTv_mybankcard,
            mTv_logout, mTv_changerphone;
    private RelativeLayout mRl_resetpw, mRl_resetpaypw, mRl_gesturesfingerprint;
    private LinearLayout mLl_to_turnname, mLl_to_bankcar, mLl_reserved_phone, mLl_changerphone;
    /**
     * Read from the "token" extra in initData, sent in every request body and passed on to each
     * sub-screen; it is null if the extra is absent.
     */
    private String mToken;
    private ProgressDialog mProgressDialog;
    /**
     * Filled from the settings response on the OkHttp thread. Until that response arrives they
     * stay null, so a tap that forwards one of them passes a null extra.
     */
    private String mUserName, mTrueName, mMobile_url, mMobileNum1, mPlatform_mobileNum, mResetpaypwurl, mCardNumbers,
            mBelongBank, mBankUrl;
    /**
     * A value of 0 makes the real-name row clickable; any other value shows the true name instead.
     */
    private int mIs_bind;
    /**
     * A new one is created on each requestSettingData call, and every outcome of that request
     * closes it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initEvent();
    }

    @Override
    protected String getActivityTitle() {
        return "设置";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    private void initView() {
        mLl_reserved_phone = (LinearLayout) findViewById(R.id.ll_reserved_phone);
        mTv_banben = (TextView) findViewById(R.id.tv_banben);
        mTv_cache = (TextView) findViewById(R.id.tv_cache);
        mTv_usename = (TextView) findViewById(R.id.tv_usename);
        mTv_certification = (TextView) findViewById(R.id.tv_certification);
        mTv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
        mTv_mybankcard = (TextView) findViewById(R.id.tv_mybankcard);
        mTv_logout = (TextView) findViewById(R.id.tv_logout);
        mRl_resetpw = (RelativeLayout) findViewById(R.id.rl_resetpw);
        mLl_to_turnname = (LinearLayout) findViewById(R.id.ll_to_turnname);
        mLl_to_bankcar = (LinearLayout) findViewById(R.id.ll_to_bankcar);
        mRl_resetpaypw = (RelativeLayout) findViewById(R.id.rl_resetpaypw);
        mLl_changerphone = (LinearLayout) findViewById(R.id.ll_changerphone);
        mTv_changerphone = (TextView) findViewById(R.id.tv_changerphone);
        mRl_gesturesfingerprint = (RelativeLayout) findViewById(R.id.rl_gesturesfingerprint);

    }

    /**
     * The real-name row is missing here because requestSettingData adds its listener only when the
     * response reports is_bind 0.
     */
    private void initListener() {
        mTv_logout.setOnClickListener(this);
        mRl_resetpw.setOnClickListener(this);
        mRl_resetpaypw.setOnClickListener(this);
        mTv_cache.setOnClickListener(this);
        mLl_to_bankcar.setOnClickListener(this);
        mLl_reserved_phone.setOnClickListener(this);
        mLl_changerphone.setOnClickListener(this);
        mRl_gesturesfingerprint.setOnClickListener(this);
    }

    /**
     * onActivityResult also calls this after a sub-screen succeeds, so each call re-reads the
     * token, fetches the settings again and refreshes the cache size and version labels.
     */
    private void initData() {
        mToken = getIntent().getStringExtra("token");
        requestSettingData();
        try {
            // If the cache size cannot be computed, the exception is logged and the label keeps
            // its layout text.
            mTv_cache.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ver=MyUtils.getVerName(this);
        Log.i("verName",ver);

        // The version name gets a leading v, so 1.2.0 is shown as v1.2.0.
        mTv_banben.setText("v" + ver);
    }


    /**
     * Posts the token to SETTING_URL. On status 0 it copies the result fields into the activity
     * and fills the labels on the UI thread; every branch, including failures, closes the loading
     * dialog.
     */
    private void requestSettingData() {
        mLoadingDialog = new LoadingDialog(SettingActivity.this, "正在加载");
        mLoadingDialog.show();

        try {
            // The body is the serialized shared JSONObject, so the token must be put on it before
            // toString is called two lines below.
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().post(body).url(Constant.SETTING_URL).build();

        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            // These fields belong to this one request: the OkHttp thread writes them from the
            // parsed body, and the posted runnables read them later.
            private int mStatus;
            private String mMsg;

            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts and all other I/O failures take the same path: the dialog closes and
                // the same timeout toast appears.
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
                // For a non-2xx reply the body is never read; the response is closed and the
                // generic failure toast is shown.
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    // MyUtils.isJson decides whether parsing is attempted; a body it rejects gets
                    // the data-error toast.
                    if (MyUtils.isJson(body)) {

                        try {
                            JSONObject object = new JSONObject(body);
                            // status and msg are read with org.json before the Gson mapping; a
                            // JSONException here is only logged.
                            mStatus = object.getInt("status");
                            mMsg = object.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only status 0 goes on to the full Gson mapping into SettingBean; any
                        // other status shows the server's msg text.
                        if (mStatus == 0) {
                            SettingBean settingBean = SingletonManager.getGson().fromJson(body, SettingBean.class);
                            // The Gson-mapped status is checked again; a non-zero value here shows
                            // the generic failure toast rather than msg.
                            if (settingBean.getStatus() == 0) {

                                SettingBean.ResultBean result = settingBean.getResult();
                                mUserName = result.getUserName();
                                mTrueName = result.getTrueName();
                                mMobile_url = result.getMobile_url();
                                mMobileNum1 = result.getMobileNum();
                                mPlatform_mobileNum = result.getPlatform_mobileNum();
                                mBelongBank = result.getBelongBank();
                                mCardNumbers = result.getCardNumbers();
                                mBankUrl = result.getBank_url();
                                mIs_bind = result.getIs_bind();
                                // All fields are assigned on the OkHttp thread before this
                                // runnable is posted, so the UI thread reads the new values.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //判断用户名uername是不是手机号
                                        if (MyUtils.isPhone(mUserName)) {
                                            // Masks a user name that MyUtils.isPhone accepts down
                                            // to its first four and last three characters:
                                            // 12345678901 becomes 1234****901. substring(8, 11)
                                            // needs at least 11 characters.
                                            String substring = mUserName.substring(0, 4) + "****"
                                                    + mUserName.substring(8, 11);
                                            mTv_usename.setText(substring);
                                        } else {
                                            mTv_usename.setText(mUserName);
                                        }

                                        mTv_phonenum.setText(mMobileNum1);
                                        //设置更换号码
                                        mTv_changerphone.setText(mPlatform_mobileNum);
                                        //设置绑定的是否有卡卡号
                                        if (TextUtils.isEmpty(mCardNumbers)) {
                                            // With no card number only the bank name is shown;
                                            // otherwise the number follows in brackets, so Bank
                                            // and 1234 give Bank(1234).
                                            mTv_mybankcard.setText(mBelongBank);
                                        } else {
                                            mTv_mybankcard.setText(mBelongBank + "(" + mCardNumbers + ")");
                                        }
                                        //设置是否绑定了实名认证
                                        if (mIs_bind == 0) {
                                            //点击未实名认证
                                            mLl_to_turnname.setOnClickListener(SettingActivity.this);
                                        } else {
                                            // A bound account shows its true name, and this branch
                                            // adds no click listener to the row.
                                            mTv_certification.setText(mTrueName);
                                        }

                                        //关闭加载框
                                        mLoadingDialog.close();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort("获取数据失败！");
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.close();
                                    // mMsg holds the server's msg for the non-zero status reported
                                    // in the JSON.
                                    Toast.showShort(mMsg);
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
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.close();
                            Toast.showShort("获取数据失败！");
                        }
                    });
                }

            }
        });
    }

    private void initEvent() {

    }

    /**
     * Picks the action by view id. The iv_back check runs first and does not return, but the
     * switch has no case for that id, so nothing else runs after finish().
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        switch (v.getId()) {

            //点击保留手机
            case R.id.ll_reserved_phone:
                reservedphone();
                break;
            case R.id.ll_to_turnname:
                shiming();
                break;
            case R.id.ll_changerphone:
                changerphone();
                break;

            case R.id.ll_to_bankcar:
                boundMyBankcar();
                break;
            case R.id.rl_resetpw:
                resetPw();
                break;
            case R.id.rl_resetpaypw:
                resetpaypw();
                break;
            case R.id.rl_gesturesfingerprint:
                // Started without a request code, so coming back from this screen does not reload
                // the settings.
                startActivity(new Intent(this, ShoushizhiwenActivity.class));
                break;


            case R.id.tv_cache:
                tocleanCache();
                break;
            case R.id.tv_logout:
                loginoutDialog();
                break;
        }

    }

    /**
     * Passes the platform mobile number from the last settings response. Request code 20 with
     * result 4 reloads the settings.
     */
    private void changerphone() {
        Intent intent = new Intent(SettingActivity.this, ChangerPhoneoneActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("phone", mPlatform_mobileNum);
        startActivityForResult(intent, 20);
    }

    /**
     * Opens TrueNameActivity with mobile_url from the settings response as its url extra; the
     * request code is 12.
     */
    private void reservedphone() {
        Intent intent = new Intent(SettingActivity.this, TrueNameActivity.class);
        intent.putExtra("url", mMobile_url);
        intent.putExtra("token", mToken);
        startActivityForResult(intent, 12);
    }

    /**
     * Reached only once the real-name row has a listener, which happens when is_bind was 0.
     * Request code 10 with result 4 reloads the settings.
     */
    private void shiming() {
        Intent intent = new Intent(SettingActivity.this, TrueNameActivity.class);
        intent.putExtra("url", mTrueName);
        intent.putExtra("token", mToken);
        startActivityForResult(intent, 10);
    }

    /**
     * Once confirmed, clearCache runs on a newly started thread, which keeps the disk work and the
     * three-second sleep off the UI thread.
     */
    private void tocleanCache() {

        MyDialog.show(SettingActivity.this, "是否确定清除缓存？", new MyDialog.OnConfirmListener() {
            @Override
            public void onConfirmClick() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new clearCache().run();
                    }
                }).start();
            }
        });
    }

    //交易密码
    private void resetpaypw() {
        // Fetches the trade-password page url from RESETPAYPW_URL before opening the reset screen;
        // unlike requestSettingData it shows no loading dialog.
        try {
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().post(body).url(Constant.RESETPAYPW_URL).build();
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int mStatus;
            private String mMsg;

            @Override
            public void onFailure(Call call, IOException e) {
                // Both failure kinds show the same timeout toast; no dialog needs closing here.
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
                    String responseBody = response.body().string();
                    Log.i("resetpayBody", responseBody);
                    if (MyUtils.isJson(responseBody)) {
                        if (responseBody != null) {
                            try {
                                JSONObject resetpaypwjson = new JSONObject(responseBody);
                                mStatus = resetpaypwjson.getInt("status");
                                mMsg = resetpaypwjson.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A non-zero status from either the org.json read or the Gson mapping
                            // shows the server's msg.
                            if (mStatus == 0) {
                                ResetpaypwBean resetpaypwBean = SingletonManager.getGson().fromJson(responseBody, ResetpaypwBean.class);
                                if (resetpaypwBean.getStatus() == 0) {
                                    ResetpaypwBean.ResultBean result = resetpaypwBean.getResult();
                                    // mResetpaypwurl must be set before gotoresetpaypw is called,
                                    // because that method puts it in the intent. The call is made
                                    // straight from the OkHttp callback, not through
                                    // runOnUiThread.
                                    mResetpaypwurl = result.getUrl();
                                    gotoresetpaypw();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.showShort(mMsg);
                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort(mMsg);
                                    }
                                });
                            }
                        } else {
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
                                Toast.showShort("数据异常！");
                            }
                        });
                    }

                } else {
                    // A non-2xx reply is closed and a server-failure toast is shown.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.showShort("服务器响应失败");
                        }
                    });
                }
            }
        });
    }

    //直接跳转交易密码
    private void gotoresetpaypw() {
        // Request code 11; a result of 4 reloads the settings and posts the main event.
        Intent intent = new Intent(SettingActivity.this, ResetpaypwActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("url", mResetpaypwurl);
        startActivityForResult(intent, 11);
    }


    //绑定银行卡
    private void boundMyBankcar() {
        // Passes mBankUrl from the last settings response; request code 15.
        Intent intent = new Intent(SettingActivity.this, BoundBankActivity.class);
        intent.putExtra("url", mBankUrl);
        intent.putExtra("token", mToken);
        startActivityForResult(intent, 15);
    }


    //跳转重置登录密码
    private void resetPw() {
        // Started without a result, so changing the login password does not reload this screen.
        Intent intent = new Intent(this, ResetpwActivity.class);
        intent.putExtra("token", mToken);
        startActivity(intent);
    }


    /**
     * Posts the token to LOGOUT_URL and treats both status 0 and status -1 as logged out.
     */
    private void logout() {
        try {
            SingletonManager.getJSONObject().put("token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().post(body).url(Constant.LOGOUT_URL).build();
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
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
                    String responseBody = response.body().string();
                    Log.i("logoutBody", responseBody);
                    if (MyUtils.isJson(responseBody)) {
                        LogoutBean logoutBean = SingletonManager.getGson().fromJson(responseBody, LogoutBean.class);
                        // If Gson yields no bean, the empty-data toast is shown.
                        if (logoutBean != null) {
                            int status = logoutBean.getStatus();

                            // Because -1 is accepted alongside 0, the local session is cleared
                            // even when the server reports -1.
                            if (status == 0 || status == -1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort("账号已退出！");
                                    }
                                });
                                //删除数据库本地存的token
                                DataSupport.deleteAll(User.class);
                                // The User rows are deleted through LitePal first. Then
                                // MainActivity is started, this activity finishes and
                                // ActivityCollector.finishAll is called.
                                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                                finish();
                                ActivityCollector.finishAll();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort("退出失败！");
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("数据为空！");
                                }
                            });
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.showShort("数据异常！");
                            }
                        });
                    }

                } else {
                    // A non-2xx logout reply is closed without any toast.
                    response.close();
                }
            }
        });
    }

    /**
     * Runs on the thread started by tocleanCache. It shows the progress dialog through the UI
     * thread, clears the cache, waits, measures the size again, signals the handler, and closes
     * the dialog at the end.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                // Keeps the progress dialog up for at least three seconds before the size is read
                // again.
                Thread.sleep(3000);
                String cacheSize = CacheDataManager.getTotalCacheSize(SettingActivity.this);
                // A message is sent only when the new size string starts with 0. Otherwise there
                // is no completion toast and the label keeps the old size.
                if (cacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try block whether it succeeded or caught an exception, so the
            // dialog closes in both cases.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 4) {
            // onActivityResult already runs on the UI thread, so runOnUiThread runs this body at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //实名认证成功
                    initData();
                    // An EventUtil tagged "main" goes to the default EventBus after the reload
                    // request has been sent.
                    EventBus.getDefault().post(new EventUtil("main"));
                }
            });
        }
        if (requestCode == 11 && resultCode == 4) {
            //交易密码重置成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //交易密码重置成功
                    initData();
                    EventBus.getDefault().post(new EventUtil("main"));
                }
            });
        }
        if (requestCode == 12 && resultCode == 4) {
            //修改保留手机号
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                    EventBus.getDefault().post(new EventUtil("main"));
                }
            });
        }
        if (requestCode == 15 && resultCode == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //绑定银行卡成功
                    initData();
                    EventBus.getDefault().post(new EventUtil("main"));
                }
            });
        }
        if (requestCode == 20 && resultCode == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //换绑手机号成功手机号一
                    initData();
                    EventBus.getDefault().post(new EventUtil("main"));
                }
            });
        }
    }

    //退出登录确定
    private void loginoutDialog() {
        // logout runs only after the user confirms the dialog.
        MyDialog.show(SettingActivity.this, "是否确定退出登录？", new MyDialog.OnConfirmListener() {
            @Override
            public void onConfirmClick() {
                logout();
            }
        });
    }

    /**
     * Created on the main thread with the no-argument constructor, so it uses that thread's
     * looper. handleMessage may therefore update views when clearCache sends what 0 from the
     * worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.showShort("清理完成！");
                try {
                    // The size is read again after clearing so the label shows the new value.
                    mTv_cache.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 显示进度框
     */
    private void showDialog() {
        // Builds the dialog once and reuses it; back and outside touches cannot cancel it. A call
        // while it is already showing does nothing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(SettingActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("正在清理缓存，请稍后...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关掉进度框
     */
    private void closeDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
