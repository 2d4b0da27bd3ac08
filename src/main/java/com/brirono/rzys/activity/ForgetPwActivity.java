/*
 * Lets a user reset a forgotten password using an SMS code that is only sent after an image
 * captcha is solved. Tapping the get-code button posts the phone number to fetch a captcha picture
 * and keeps the first Set-Cookie pair. It then shows a CodeDialog. The typed captcha is posted
 * with that cookie to request the SMS, and success starts a 60-second countdown on the button.
 * Submitting validates every field, RSA-encrypts the new password and posts it with the SMS code.
 * Network callbacks run off the UI thread and hand UI work to runOnUiThread, while mPhone and
 * mSubstring carry state from the captcha request to the SMS request.
 */
package com.brirono.rzys.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.brirono.rzys.utils.Base64Utils;
import com.brirono.rzys.utils.EditTextUtils;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.RSAUtils;
import com.brirono.rzys.utils.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码(通过短信验证码修改密码)
 */
public class ForgetPwActivity extends BaseActivity {

    /**
     * Shown only while the phone field has focus, hidden otherwise.
     */
    private TextView mTv_hint;
    private EditText mEt_phonenumber;
    private ImageView mIv_clean_phonenumber;
    private EditText mEt_inpuing_code;
    private ImageView mIv_clean_code;
    private EditText mEt_newloginpw;
    private ImageView mIv_clean_newpw1;
    private EditText mEt_newpw2;
    private ImageView mIv_clean_newpw2;
    private Button mBtn_submit;
    private ImageView mIv_closeeye;
    private ImageView mIv_closeeye2;
    /**
     * False means the new-password field is masked; openOrCloseLoginpw flips it on each tap, and
     * mdDisPlayFlage2 does the same for the confirm field.
     */
    private boolean mdDisPlayFlage = false;
    private boolean mdDisPlayFlage2 = false;
    //获取短信验证码
    private Button mBtn_getcode;
    /**
     * A new dialog is built each time a captcha image arrives in getcode; its tv_info and
     * recriver_code views are cached in mTv_info and mRecriver_code after show().
     */
    private CodeDialog mCodeDialog;
    /**
     * Set from the phone field by getcode and persentInfo; reStartRequestCode and sendPhotocode
     * reuse the value read by getcode rather than reading the field again.
     */
    private String mPhone;
    /**
     * Sent as the "type" field of the SMS-code request in sendPhotocode.
     */
    private String types = "reset_pass";
    private Bitmap mBitmap;
    /**
     * The name=value part of the first Set-Cookie header from the last captcha response, e.g.
     * "SID=abc; Path=/" becomes "SID=abc"; sendPhotocode sends it back as the cookie header so the
     * SMS request carries the session of the captcha it answers.
     */
    private String mSubstring;
    private ImageView mRecriver_code;
    private Bitmap mBitmapTwo;
    private TextView mTv_info;
    /**
     * Captcha text typed into the dialog, trimmed.
     */
    private String mCode;
    /**
     * Taken from the "phone" extra of the starting intent and sent as "username", apart from the
     * phone number the user types.
     */
    private String mUsername;
    /**
     * Base64 text of the RSA-encrypted new password, filled in by persentInfo before the request
     * body is built.
     */
    private String pwencode;
    /**
     * Recreated on every submit tap but shown only once validation passes; every network callback
     * closes it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Used only by showDialog and closeDialog, created lazily on first show.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpw;
    }

    @Override
    protected String getActivityTitle() {
        return "找回密码";
    }

    /**
     * initView must run first because initListener and initEvent attach to the views it finds;
     * initData only reads the intent.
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
        mTv_hint = (TextView) findViewById(R.id.tv_hint);
        mEt_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
        mIv_clean_phonenumber = (ImageView) findViewById(R.id.iv_clean_phonenumber);
        mEt_inpuing_code = (EditText) findViewById(R.id.et_inpuing_code);
        mIv_clean_code = (ImageView) findViewById(R.id.iv_clean_code);
        mEt_newloginpw = (EditText) findViewById(R.id.et_newloginpw);
        mIv_clean_newpw1 = (ImageView) findViewById(R.id.iv_clean_newpw1);
        mEt_newpw2 = (EditText) findViewById(R.id.et_newpw2);
        mIv_clean_newpw2 = (ImageView) findViewById(R.id.iv_clean_newpw2);
        mBtn_submit = (Button) findViewById(R.id.btn_submit);
        mIv_closeeye = (ImageView) findViewById(R.id.iv_closeeye);
        mIv_closeeye2 = (ImageView) findViewById(R.id.iv_closeeye2);
        mBtn_getcode = (Button) findViewById(R.id.btn_getcode);
    }

    /**
     * All four clickable views share this activity as their listener, and onClick tells them apart
     * by view id.
     */
    private void initListener() {
        mBtn_submit.setOnClickListener(this);
        mIv_closeeye.setOnClickListener(this);
        mIv_closeeye2.setOnClickListener(this);
        mBtn_getcode.setOnClickListener(this);
    }

    private void initData() {
        mUsername = getIntent().getStringExtra("phone");
    }

    /**
     * Each text field is paired with its clear icon, and both password fields start masked,
     * matching the false display flags.
     */
    private void initEvent() {
        EditTextUtils.clearButtonListener(mEt_phonenumber, mIv_clean_phonenumber);
        EditTextUtils.clearButtonListener(mEt_inpuing_code, mIv_clean_code);
        EditTextUtils.clearButtonListener(mEt_newloginpw, mIv_clean_newpw1);
        EditTextUtils.clearButtonListener(mEt_newpw2, mIv_clean_newpw2);
        mEt_newloginpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEt_newpw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        focusChangeListener();
    }

    //输入框获取焦点状态改变的监听
    private void focusChangeListener() {
        // Ties the hint's visibility to the phone field's focus state.
        mEt_phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTv_hint.setVisibility(View.VISIBLE);
                } else {
                    mTv_hint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the four ids registered in initListener are
        // dispatched here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_closeeye://点击小眼睛，设置密码可见或者不可见
                openOrCloseLoginpw();
                break;
            case R.id.iv_closeeye2://点击小眼睛，设置密码可见或者不可见
                openOrCloseLoginpw2();
                break;
            case R.id.btn_getcode:
                getcode();
                break;
            case R.id.btn_submit://提交新密码

                persentInfo();
                break;
        }
    }

    //提交信息
    private void persentInfo() {
        // Reads all four inputs, trimmed, so leading or trailing spaces never reach validation or
        // the server.
        mPhone = mEt_phonenumber.getText().toString().trim();
        mLoadingDialog = new LoadingDialog(this, "正在找回密码！");
        String code = mEt_inpuing_code.getText().toString().trim();
        String newPsw1 = mEt_newloginpw.getText().toString().trim();
        String newPsw2 = mEt_newpw2.getText().toString().trim();
        //给新密码进行加密
        try {
            // Encrypts the first password entry with RSA and PKCS#1 v1.5 padding under the public
            // key loaded from Constant.KEYS, then Base64-encodes the bytes into pwencode; if any
            // step throws, the trace is printed and pwencode is left unchanged.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, RSAUtils.loadPublicKey(Constant.KEYS));
            byte[] passwordd = cipher.doFinal(newPsw1.getBytes());
            pwencode = Base64Utils.encode(passwordd);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is sent unless every check passes; on a failed check the validator has already
        // shown its own toast.
        if (checkForgerPswInfo(code, newPsw1, newPsw2)) {
            //提交到服务器
            mLoadingDialog.show();
            // The body carries the intent's username, the typed phone, the SMS code and the
            // encrypted password, never the plain text.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", mUsername);
                jsonObject.put("phone", mPhone);
                jsonObject.put("code", code);
                jsonObject.put("new_password", pwencode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(Constant.MEDIATYPE, jsonObject.toString());
            Request request = new Request.Builder()
                    .post(body)
                    .url(Constant.FORGETPASSWORD_URL)
                    .build();
            // Uses the shared OkHttp client; enqueue returns at once and the callbacks run on a
            // background thread, so every UI change below goes through runOnUiThread.
            Call call = SingletonManager.getOkHttpClient().newCall(request);
            call.enqueue(new Callback() {
                // Parsed results are kept in fields so the UI Runnables created later in
                // onResponse can read them.
                private int mStatus;
                private int mStatus1;
                private String mMsg;

                @Override
                public void onFailure(Call call, IOException e) {
                    // Every failure path closes the loading dialog on the UI thread so the screen
                    // is never left blocked by it.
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
                    if (response.isSuccessful()) {
                        // The body can only be read once, so it is stored before logging and
                        // parsing.
                        String forgetPwInfo = response.body().string();
                        Log.i("forgetBody", forgetPwInfo);
                        // Non-JSON bodies skip parsing and show a data-error toast instead.
                        if (MyUtils.isJson(forgetPwInfo)) {
                            try {
                                JSONObject jsonObject = new JSONObject(forgetPwInfo);
                                mStatus = jsonObject.getInt("status");
                                mMsg = jsonObject.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                            // Status 0 means the reset succeeded: the user is sent to
                            // RegisterOrLoginActivity and this screen finishes so Back does not
                            // return to it; any other status shows the server's msg.
                            if (mStatus == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort("找回密码成功，请妥善保管你的密码！");
                                        startActivity(new Intent(ForgetPwActivity.this, RegisterOrLoginActivity.class));
                                        finish();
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
                        // A non-2xx response closes the dialog and is only logged, with no message
                        // to the user.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Log.i("Jimven", "响应失败！");
                            }
                        });
                    }
                }
            });
        }
    }

    //验证忘记密码信息
    private boolean checkForgerPswInfo(String code, String newPsw1, String newPsw2) {
        // Checks run in order and stop at the first failure with its own toast. A code of "12345"
        // passes the empty check but fails the under-6 check. Password lengths 8 to 20 inclusive
        // pass, so 7 or 21 characters fail. The confirm entry must then match exactly after
        // trimming.
        if (TextUtils.isEmpty(mPhone)) {
            Toast.showShort("手机号码不能为空");
            return false;
        }
        if (!MyUtils.isPhone(mPhone)) {
            Toast.showShort("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.showShort("验证码不能为空");
            return false;
        }
        if (code.length() < 6) {
            Toast.showShort("验证码为6位数");
            return false;
        }
        if (TextUtils.isEmpty(newPsw1)) {
            Toast.showShort("新密码不能为空");
            return false;
        }
        if (newPsw1.length() < 8) {
            Toast.showShort("密码不能小于8位");
            return false;
        }
        if (newPsw1.length() > 20) {
            Toast.showShort("密码不能大于20位");
            return false;
        }
        if (!MyUtils.isPassword(newPsw1)) {
            Toast.showShort("密码至少包括字母、数字、特殊字符中任意2种");
            return false;
        }
        if (!newPsw2.equals(newPsw1)) {
            Toast.showShort("两次输入的密码不一致");
            return false;
        }

        return true;
    }

    //设置是否显示密码的状态
    private void openOrCloseLoginpw() {
        // Flag false means masked, so a tap shows plain text with the open-eye icon; flag true
        // restores masking and the closed-eye icon.
        if (!mdDisPlayFlage) {
            //如果是false,显示密码
            mEt_newloginpw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIv_closeeye.setImageResource(R.mipmap.openeye);
        } else {
            //如果是true,隐藏密码
            mEt_newloginpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_closeeye.setImageResource(R.mipmap.closeeye);
        }
        //取反
        mdDisPlayFlage = !mdDisPlayFlage;
        //刷新页面
        mEt_newloginpw.postInvalidate();
        //将光标放在文字的最后
        CharSequence charSequence = mEt_newloginpw.getText();
        // Putting the cursor at the end keeps further typing appended after the existing text once
        // the display mode has changed.
        if (charSequence instanceof Spannable) {
            Spannable spannable = (Spannable) charSequence;
            Selection.setSelection(spannable, charSequence.length());
        }
    }

    /**
     * Same toggle as openOrCloseLoginpw, but for the confirm field, its own eye icon and
     * mdDisPlayFlage2.
     */
    private void openOrCloseLoginpw2() {
        if (!mdDisPlayFlage2) {
            //如果是false,显示密码
            mEt_newpw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIv_closeeye2.setImageResource(R.mipmap.openeye);
        } else {
            //如果是true,隐藏密码
            mEt_newpw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_closeeye2.setImageResource(R.mipmap.closeeye);
        }
        //取反
        mdDisPlayFlage2 = !mdDisPlayFlage2;
        //刷新页面
        mEt_newpw2.postInvalidate();
        //将光标放在文字的最后
        CharSequence charSequence = mEt_newpw2.getText();
        if (charSequence instanceof Spannable) {
            Spannable spannable = (Spannable) charSequence;
            Selection.setSelection(spannable, charSequence.length());
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onTick and onFinish from touching the button after the
        // activity is destroyed.
        super.onDestroy();
        timer.cancel();
    }

    //获取短信验证码
    private void getcode() {//手机号码
        // The phone number is not validated here; it is stored in mPhone for the captcha and SMS
        // requests that follow.
        mPhone = mEt_phonenumber.getText().toString().trim();
        // Appended to the captcha URL so every request uses a distinct address, e.g.
        // GET_PHOTO_CODE followed by "0.4821...".
        double v = Math.random();
        try {
            // The phone is written into the shared JSONObject from SingletonManager, replacing any
            // earlier "phone" value, and that object is serialized as the body.
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder()
                .post(body)
                .url(Constant.GET_PHOTO_CODE + v)
                .build();
        Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Jimven", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The response body is decoded straight into a bitmap, and the cookie is taken
                    // from the headers of the same response.
                    InputStream inputStream = response.body().byteStream();
                    mBitmap = BitmapFactory.decodeStream(inputStream);
                    Headers headers = response.headers();
                    List<String> cookies = headers.values("Set-Cookie");
                    // With no Set-Cookie header, session is empty and mSubstring becomes "",
                    // because indexOf is only applied when a semicolon exists.
                    String session = cookies.isEmpty() ? "" : cookies.get(0);
                    Log.d("info_cookies", "onResponse-size: " + cookies.size());
                    mSubstring = session.contains(";") ? session.substring(0, session.indexOf(";")) : session;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may finish while the request is in flight, so no dialog
                            // is built for a finishing activity.
                            if (isFinishing()) {
                                return;
                            }
                            // The dialog's three views route here: confirm sends the captcha,
                            // close dismisses, and tapping the image fetches a new one.
                            mCodeDialog = new CodeDialog(ForgetPwActivity.this, R.style.CodeDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.btn_check_code://发送图片验证码
                                            sendPhotocode();
                                            break;
                                        case R.id.iv_close_dialog://关闭dialog
                                            mCodeDialog.dismiss();
                                            break;
                                        case R.id.recriver_code://单击重新获取图片验证码
                                            reStartRequestCode();
                                            break;
                                    }
                                }
                            });
                            mCodeDialog.show();
                            // The views are looked up after show(), since the dialog builds its
                            // content when it is first shown.
                            mTv_info = (TextView) mCodeDialog.findViewById(R.id.tv_info);
                            mRecriver_code = (ImageView) mCodeDialog.findViewById(R.id.recriver_code);
                            mRecriver_code.setImageBitmap(mBitmap);
                        }
                    });
                }
                // The response is closed after the body stream has been decoded; a failed request
                // is only logged and no dialog appears.
                response.close();
            }
        });
    }

    //重新获取图片验证码
    private void reStartRequestCode() {
        // Hides the captcha-error text, fetches a fresh image for the same mPhone, and refreshes
        // mSubstring so the next sendPhotocode sends the new session cookie.
        mTv_info.setVisibility(View.GONE);
        double v = Math.random();
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder()
                .post(body)
                .url(Constant.GET_PHOTO_CODE + v)
                .build();
        Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Jimven", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    mBitmapTwo = BitmapFactory.decodeStream(inputStream);
                    Headers headers = response.headers();
                    List<String> cookies = headers.values("Set-Cookie");
                    String session = cookies.isEmpty() ? "" : cookies.get(0);
                    Log.d("info_cookies", "onResponse-size: " + cookies.size());
                    mSubstring = session.contains(";") ? session.substring(0, session.indexOf(";")) : session;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Swaps the new picture into the dialog that is already open rather
                            // than building another dialog.
                            mRecriver_code.setImageBitmap(mBitmapTwo);
                        }
                    });
                }
                response.close();
            }
        });

    }

    //发送图片验证码
    private void sendPhotocode() {
        // Relies on getcode having run first, so mCodeDialog, mPhone and mSubstring are already
        // set.
        EditText editText = (EditText) mCodeDialog.getWindow().findViewById(R.id.et_input_code);
        mCode = editText.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", mCode);
            jsonObject.put("phone", mPhone);
            jsonObject.put("type", types);
            Log.i("Jimven", mCode + mPhone + types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEss, jsonObject.toString());
        // The stored session cookie goes out as the cookie header, tying this SMS request to the
        // captcha shown in the dialog.
        Request request = new Request.Builder().addHeader("cookie", mSubstring)
                .post(body)
                .url(Constant.GET_MGS_CODE)
                .build();
        Call call = SingletonManager.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Jimven", "失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.i("获取短信验证码返回数据", json);
                    // Gson maps the reply onto GetMsgBean. Status 0 confirms delivery, closes the
                    // dialog and starts the countdown. Status 1 shows the error text and leaves
                    // the dialog open for another try. Other statuses change nothing.
                    GetMsgBean getMsgBean = SingletonManager.getGson().fromJson(json, GetMsgBean.class);
                    int status = getMsgBean.getStatus();
                    if (status == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyUtils.showToast("短信验证码下发成功，请注意查收");
                            }
                        });
                        mCodeDialog.dismiss();
                        timer.start();
                    } else if (status == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTv_info.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 显示进度条对话框
     */
    private void showDialog() {
        // The progress dialog is created once and cannot be cancelled by Back or an outside touch;
        // later calls only re-show it when it is hidden.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("正在找回密码，请稍等......");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭进度条对话框
     */
    private void closeDialog() {
        // Dismisses only an existing, visible dialog, so repeated calls do nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Counts 60000 ms in 1000 ms ticks. The label shows whole seconds left, e.g. 59870 ms gives
     * 59870 / 1000 = 59, shown as "剩余59秒". The button stays disabled until onFinish re-enables it
     * as "重新获取".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtn_getcode.setEnabled(false);
            mBtn_getcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            mBtn_getcode.setTextColor(getResources().getColor(R.color.unport));
        }

        @Override
        public void onFinish() {
            mBtn_getcode.setEnabled(true);
            mBtn_getcode.setText("重新获取");
            mBtn_getcode.setTextColor(getResources().getColor(R.color.black));
        }
    };



}
