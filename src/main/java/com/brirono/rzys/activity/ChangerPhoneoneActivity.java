/*
 * Runs the first step of changing a phone number: the old number and a token arrive as extras, and
 * the user must prove control of the old number before moving on. Pressing the get-code button
 * fetches an image code with getcode and shows it in a CodeDialog. From that dialog, sendPhotocode
 * asks for an SMS code or reStartRequestCode fetches a new image. The next button then sends the
 * SMS code with nextOne, and on success opens ChangerPhonetwoActivity. The image and SMS requests
 * are tied together by the cookie pair kept in mSubstring, and all requests use the OkHttp client
 * from SingletonManager with callbacks that return to the UI thread through runOnUiThread.
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseActivity;
import com.brirono.rzys.bean.GetMsgBean;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.dialog.CodeDialog;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.EditTextUtils;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both buttons itself through onClick, and chains to the next step with request code 21,
 * finishing when that step returns result 4.
 */
public class ChangerPhoneoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTe_changerphone_old;
    private EditText mEt_changphone_code;
    /**
     * Old number from the "phone" extra, both shown on screen and passed on as "oldphone" to step
     * two.
     */
    private String mChangerphone;
    private String mToken;
    private Button mBtn_changerphone_getcode;
    private Button mBtn_nextone;
    /**
     * Holds the typed image code while sendPhotocode runs, then the SMS code once the next button
     * is pressed; onClick resets it before nextOne, so checkinfo sees the SMS code.
     */
    private String mCode;
    private TextView mTv_usename;
    /**
     * Set only in the get-code branch of onClick, and read by getcode, reStartRequestCode and
     * sendPhotocode, so those need that branch to have run first.
     */
    private String mPhone;
    private Bitmap mBitmap;
    private CodeDialog mCodeDialog;
    private TextView mTv_info;
    private ImageView mRecriver_code;
    private Bitmap mBitmapTwo;
    /**
     * Cookie name=value pair from the latest image response, replaced on every image load and sent
     * back by sendPhotocode.
     */
    private String mSubstring;
    /**
     * Value sent as "type" in the SMS request; nextOne sends "old" instead.
     */
    private String types = "re_phone";
    private LoadingDialog mLoadingDialog;
    private ImageView mIv_clean_code;

    /**
     * initView has to run before the other init steps, since they use the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initEvent();

    }

    private void initView() {
        mTe_changerphone_old = (TextView) findViewById(R.id.te_changerphone_old);
        mEt_changphone_code = (EditText) findViewById(R.id.et_changphone_code);
        mBtn_changerphone_getcode = (Button) findViewById(R.id.btn_changerphone_getcode);
        mBtn_nextone = (Button) findViewById(R.id.btn_nextone);
        mTv_usename = (TextView) findViewById(R.id.tv_usename);
        mIv_clean_code = (ImageView) findViewById(R.id.iv_clean_code);
    }

    private void initListener() {
        mBtn_changerphone_getcode.setOnClickListener(this);
        mBtn_nextone.setOnClickListener(this);
    }

    /**
     * If an extra is missing, getStringExtra gives null and both TextViews show empty text, so the
     * phone check in onClick fails and only a toast appears.
     */
    private void initData() {
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
        mChangerphone = intent.getStringExtra("phone");
        mTv_usename.setText(mChangerphone);
        mTe_changerphone_old.setText(mChangerphone);
    }

    private void initEvent() {
        //一键清空
        EditTextUtils.clearButtonListener(mEt_changphone_code,mIv_clean_code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each button id maps to one step: the get-code button starts the image code flow, and the
        // next button submits the SMS code.
        switch (id) {
            case R.id.btn_changerphone_getcode:
                //获取手机验证码
                mPhone = mTe_changerphone_old.getText().toString().trim();
                boolean phone = MyUtils.isPhone(mPhone);
                if (phone) {
                    getcode();
                } else {
                    Toast.showShort("请输入正确的手机号码！");
                }
                break;
            case R.id.btn_nextone:
                mCode = mEt_changphone_code.getText().toString().trim();
                nextOne();
                break;
        }

    }

    //下一步吧
    private void nextOne() {
        // This local hides the field of the same name and is read again from the TextView, so
        // nextOne works even if the get-code branch never set the field.
        final String   mPhone  = mTe_changerphone_old.getText().toString().trim();
        // 判断输入信息

        if (checkinfo()) {

            // Kept in a field so every callback branch below can close the dialog that was opened
            // here.
            mLoadingDialog = new LoadingDialog(this, "正在提交");
            mLoadingDialog.show();
            // 向服务器提交参数
            try {
                // Each put goes to the object that getJSONObject returns, and the body below is
                // built from getJSONObject().toString(), so the request relies on that call
                // returning the object just filled.
                SingletonManager.getJSONObject().put("phone", mPhone);
                SingletonManager.getJSONObject().put("code", mCode);
                SingletonManager.getJSONObject().put("token", mToken);
                SingletonManager.getJSONObject().put("type", "old");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());

            Request request = new Request.Builder()
                    .post(body)
                    .url(Constant.CHANGERPHONE_URL)
                    .build();
            // enqueue runs the call on OkHttp's worker thread, so each UI change in the callback
            // is posted with runOnUiThread.
            SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
                // Stored as fields of the callback so the Runnable in the error branch can read
                // mMsg after parsing.
                private int mStatus;
                private String mMsg;

                // Every failure closes the dialog and shows a message here.
                @Override
                public void onFailure(Call call, IOException e) {
                    // Both exception branches close the loading dialog and show the same message.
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

                    // Non-2xx responses skip parsing and only report a failed response.
                    if (response.isSuccessful()) {
                        // string() reads the whole body and can be read only once, so it is kept
                        // here for logging, the JSON check and parsing.
                        String changerphoneoneBody = response.body().string();

                        Log.i("changerphoneoneBody", changerphoneoneBody);

                        // MyUtils.isJson gates parsing, so a non-JSON body shows the data-error
                        // toast.
                        boolean json = MyUtils.isJson(changerphoneoneBody);

                        if (json) {
                            if (changerphoneoneBody != null) {
                                try {
                                    JSONObject userJosnobj = new JSONObject(changerphoneoneBody);
                                    mStatus = userJosnobj.getInt("status");
                                    mMsg = userJosnobj.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Status 0 means the old number's code was accepted; any other
                                // status shows the server's msg text.
                                if (mStatus==0){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            // The token and the old number are forwarded so step
                                            // two can use them, and request code 21 is what
                                            // onActivityResult checks for.
                                            Intent intent = new Intent(ChangerPhoneoneActivity.this, ChangerPhonetwoActivity.class);
                                            intent.putExtra("token",mToken);
                                            intent.putExtra("oldphone",mChangerphone);
                                            startActivityForResult(intent, 21);

                                        }
                                    });
                                }else {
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
                                        Toast.showShort("内容为空！");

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
    }

    /**
     * Only presence and a minimum length are checked: "12345" is rejected with the six-digit
     * message, and "1234567" passes and is left for the server to judge.
     */
    private boolean checkinfo() {

        if (TextUtils.isEmpty(mCode)) {
            Toast.showShort("验证码不能为空！");
            return false;
        }
        if (mCode.length() < 6) {
            Toast.showShort("验证码为6位数字！");
            return false;
        }

        return true;
    }

    //获取验证码
    private void getcode() {

        // A new random fraction is appended to the URL, so each image request goes to a different
        // URL such as GET_PHOTO_CODE followed by 0.37.
        final double number = Math.random();
        Log.i("随机数", number + "");


        // 向服务器提交参数
        try {
            // Only "phone" is put here; any other keys already on the object returned by
            // getJSONObject go into the body as well.
            SingletonManager.getJSONObject().put("phone", mPhone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());

        Request request = new Request.Builder()
                .post(body)
                .url(Constant.GET_PHOTO_CODE + number)
                .build();

        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed image request is only logged, so the user sees no dialog and no
                // message.
                Log.i("Kestrel", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // The body is decoded straight into a Bitmap on the worker thread, and only
                    // the finished bitmap is handed to the UI thread.
                    InputStream inputStream = response.body().byteStream();
                    mBitmap = BitmapFactory.decodeStream(inputStream);


                    // Only the first Set-Cookie value is used, cut at the first ';' to keep its
                    // name=value pair, e.g. "sid=abc; Path=/" gives "sid=abc". A value with no ';'
                    // is kept whole, and no Set-Cookie header gives "".
                    List<String> values = response.headers().values("Set-Cookie");
                    String string = values.isEmpty() ? "" : values.get(0);

                    mSubstring = string.contains(";") ? string.substring(0, string.indexOf(";")) : string;
                    // The dialog is built on the UI thread because it creates views from this
                    // activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Building a dialog for an activity that is finishing can fail with a
                            // window token error, so the result is dropped in that case.
                            if (isFinishing()) {
                                return;
                            }
                            // One listener serves the whole dialog: the check button requests the
                            // SMS code, the close icon dismisses it, and tapping the image fetches
                            // a fresh one.
                            mCodeDialog = new CodeDialog(ChangerPhoneoneActivity.this, R.style.CodeDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int id = v.getId();
                                    switch (id) {
                                        case R.id.btn_check_code:
                                            sendPhotocode();

                                            break;
                                        case R.id.iv_close_dialog:
                                            mCodeDialog.dismiss();
                                            break;
                                        case R.id.recriver_code:
                                            reStartRequestCode();
                                            break;
                                    }
                                }
                            });
                            mCodeDialog.show();
                            // These views are found after show() and kept in fields, so
                            // reStartRequestCode can replace the image and hide the hint, and
                            // sendPhotocode can show it.
                            mTv_info = (TextView) mCodeDialog.findViewById(R.id.tv_info);
                            mRecriver_code = (ImageView) mCodeDialog.findViewById(R.id.recriver_code);
                            mRecriver_code.setImageBitmap(mBitmap);

                        }
                    });

                }
                // Closing the response releases its connection on both the success and non-success
                // paths.
                response.close();
            }
        });

    }

    //重新请求
    private void reStartRequestCode() {
        // Hides the hint that sendPhotocode shows for status 1, so a fresh image starts with no
        // error text.
        mTv_info.setVisibility(View.GONE);
        double number = Math.random();

        // 向服务器提交参数
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());

        Request request = new Request.Builder()
                .post(body)
                .url(Constant.GET_PHOTO_CODE + number)
                .build();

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

                    InputStream inputStream = response.body().byteStream();

                    // Stored in a separate field from mBitmap, so the bitmap shown first stays
                    // referenced while this one replaces it in the ImageView.
                    mBitmapTwo = BitmapFactory.decodeStream(inputStream);


                    List<String> values = response.headers().values("Set-Cookie");
                    String string = values.isEmpty() ? "" : values.get(0);

                    // Overwrites mSubstring, so the next sendPhotocode sends the cookie that came
                    // with this newer image.
                    mSubstring = string.contains(";") ? string.substring(0, string.indexOf(";")) : string;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // mRecriver_code was set when the dialog was first shown by getcode,
                            // which this refresh depends on.
                            mRecriver_code.setImageBitmap(mBitmapTwo);
                        }
                    });
                }
                response.close();
            }
        });

    }


    //发送图形验证码
    private void sendPhotocode() {
        //获取图形验证码
        EditText et_input_code = (EditText) mCodeDialog.getWindow().findViewById(R.id.et_input_code);
        // Reuses mCode for the image code; the next button overwrites it with the SMS code before
        // nextOne reads it.
        mCode = et_input_code.getText().toString().trim();
        Log.i("填写的图形验证码", mCode);
        try {
            // "code", "phone" and "type" are put on the same getJSONObject result that the body is
            // built from below.
            SingletonManager.getJSONObject().put("code", mCode);
            SingletonManager.getJSONObject().put("phone", mPhone);
            SingletonManager.getJSONObject().put("type", types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEss, SingletonManager.getJSONObject().toString());
        // Sends back the name=value pair from the latest image response, tying this request to the
        // image the user just read; it is "" when that response had no Set-Cookie header.
        Request request = new Request.Builder()
                .addHeader("cookie", mSubstring)
                .post(body)
                .url(Constant.GET_MGS_CODE)
                .build();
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
                    String stringcode = response.body().string();
                    Log.i("获取短信验证码返回数据", stringcode);

                    boolean json = MyUtils.isJson(stringcode);
                    if (json) {

                        // Gson maps the body onto GetMsgBean, and only its status is read here.
                        GetMsgBean getMsgBean = SingletonManager.getGson().fromJson(stringcode, GetMsgBean.class);
                        int getmgsstatus = getMsgBean.getStatus();
                        // Status 0 closes the dialog and starts the 60-second lockout, status 1
                        // shows the hint in the dialog, and any other status leaves the dialog
                        // open with no message.
                        if (getmgsstatus == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("短信验证码下发成功，请注意查收");
                                }
                            });
                            mCodeDialog.dismiss();
                            timer.start();

                        } else if (getmgsstatus == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTv_info.setVisibility(View.VISIBLE);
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
                            Toast.showShort("响应失败");
                        }
                    });
                }
            }
        });
    }


    /**
     * Counts down 60 seconds in 1-second ticks while the get-code button is disabled. Integer
     * division of millisUntilFinished truncates, so 45500 ms left shows "剩余45秒".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            mBtn_changerphone_getcode.setEnabled(false);
            mBtn_changerphone_getcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            mBtn_changerphone_getcode.setTextColor(getResources().getColor(R.color.unport));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and changes its text so another code can be requested.
            mBtn_changerphone_getcode.setEnabled(true);
            mBtn_changerphone_getcode.setText("重新获取");
            mBtn_changerphone_getcode.setTextColor(getResources().getColor(R.color.black));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from updating the button of a destroyed activity.
        timer.cancel();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 4 from the request-21 step is passed back to this activity's caller, which
        // then closes this screen; any other result leaves the user here.
        if (requestCode == 21 && resultCode == 4) {
            setResult(4, new Intent());
            finish();
        }
    }

    @Override
    protected String getActivityTitle() {
        return "修改手机号码";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_changerphone_one;
    }
}
