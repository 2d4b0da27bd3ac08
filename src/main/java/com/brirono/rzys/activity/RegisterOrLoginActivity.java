/*
 * Asks for a phone number, posts it to Constant.CHECK_PHONE with OkHttp, and picks the next screen
 * from the reply's "status". Status 2 opens LoginActivity, 0 opens RegisterOneActivity, and any
 * other value shows the server's "msg". The request completes off the UI thread, so every dialog
 * close, toast and activity start is posted back through runOnUiThread. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy. While registered, a "finish" event
 * closes it and broadcasts "main".
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseActivity;
import com.brirono.rzys.bean.CheckPhoneBean;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.event.EventUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册/登录
 */

public class RegisterOrLoginActivity extends BaseActivity {
    private ImageView mIv_back;
    private EditText mEt_phonenumber;
    private Button mBtn_next;
    /**
     * Replaced by a new dialog on every tap of the next button and closed in every callback
     * branch.
     */
    private LoadingDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initEvent();
        //注册事件
        EventBus.getDefault().register(this);
    }



    private void initView() {
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mBtn_next = (Button) findViewById(R.id.btn_next);
        mIv_back.setVisibility(View.VISIBLE);
        mEt_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
    }


    private void initListener() {
        mBtn_next.setOnClickListener(this);
    }

    private void initData() {
    }

    private void initEvent() {
    }


    @Override
    protected String getActivityTitle() {
        return "登录/注册";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_registerorlogin;
    }




    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                loginOrRegister();
                break;
        }
    }

    private void loginOrRegister() {
        // The dialog is created before validation but only shown once the number passes
        // checkPhone.
        mDialog = new LoadingDialog(mContext, "正在提交");
        // The input is trimmed first, so "  " becomes "" and is rejected as empty.
        final String mPhone = mEt_phonenumber.getText().toString().trim();
        if (checkPhone(mPhone)) {
            mDialog.show();
            try {
                // Writes "phone" into the shared JSONObject held by SingletonManager. The whole
                // object, not just this key, is then serialized as the request body.
                SingletonManager.getJSONObject().put("phone", mPhone);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
            Request request = new Request.Builder()
                    .post(body)
                    .url(Constant.CHECK_PHONE)
                    .build();
            Call call = SingletonManager.getOkHttpClient().newCall(request);
            // enqueue returns immediately; OkHttp calls onFailure or onResponse later on its own
            // thread.
            call.enqueue(new Callback() {

                // These are fields because the Runnables below read them, and a local assigned
                // inside the try block would not be effectively final. They keep their initial 0
                // and null when parsing fails.
                private int mStatus;
                private String mMsg;

                @Override
                public void onFailure(Call call, IOException e) {
                    // A timeout and any other IOException both close the dialog and show the same
                    // message.
                    if (e instanceof SocketTimeoutException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.close();
                                Toast.showShort("服务器连接超时！");

                            }
                        });
                    }

                    if (!(e instanceof SocketTimeoutException)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.close();
                                Toast.showShort("服务器连接超时！");

                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful means an HTTP status code in the 2xx range; anything else goes
                    // to the else branch below.
                    if (response.isSuccessful()) {
                        // string() reads the whole body and can only be called once, so the text
                        // is kept for both JSON parses.
                        String body = response.body().string();
                        Log.i("body", body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            mStatus = jsonObject.getInt("status");
                            mMsg = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Parsing happens before this check. isJson then chooses between routing
                        // on mStatus and showing the data error toast.
                        if (MyUtils.isJson(body)) {
                            if (mStatus == 2) {
                                SingletonManager.getGson().
                                        fromJson(body, CheckPhoneBean.class).getMsg();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDialog.close();
                                        Intent intent = new Intent(RegisterOrLoginActivity.this, LoginActivity.class);
                                        // The trimmed number and flag "other" are forwarded to
                                        // LoginActivity.
                                        intent.putExtra("phone", mPhone);
                                        intent.putExtra("flag", "other");
                                        startActivity(intent);
                                    }
                                });
                            } else if (mStatus == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDialog.close();
                                        Toast.showShort(mMsg);
                                    }
                                });
                            } else if (mStatus == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDialog.close();
                                        Intent intent = new Intent(RegisterOrLoginActivity.this, RegisterOneActivity.class);
                                        intent.putExtra("phone", mPhone);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDialog.close();
                                        Toast.showShort(mMsg);

                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDialog.close();
                                    Toast.showShort("数据异常！");

                                }
                            });
                        }
                    } else {
                        // A non-2xx response is closed before reporting, which releases its
                        // connection.
                        response.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.close();
                                Toast.showShort("服务器连接异常");

                            }
                        });
                    }
                }
            });
        }
    }

    //检测手机号是否为空
    private boolean checkPhone(String phone1) {
        // Only emptiness is checked here; the number's format is left to the server.
        if (TextUtils.isEmpty(phone1)) {
            Toast.showShort("手机号码不能为空");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventUtil eventUtil) {
        if (eventUtil.getMsg().equals("finish")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //结束Activity
                    finish();
                    //发送刷新消息
                    EventBus.getDefault().post(new EventUtil("main"));
                }
            });

        }
    }

}
