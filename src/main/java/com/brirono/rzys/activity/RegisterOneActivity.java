/*
 * Runs the first registration step for a phone number passed in by the launching screen: an image
 * captcha is fetched, an SMS code is requested, and then the account is created. Tapping the
 * get-code text calls getcode, which downloads a captcha bitmap and keeps its session cookie in
 * mSubstring. It then shows a CodeDialog whose buttons call reStartRequestCode or sendPhotocode.
 * sendPhotocode sends the typed captcha with that cookie and starts the 60-second countdown on
 * success. justRegister checks the inputs, RSA-encrypts the password, posts the form, stores the
 * returned token in a User record and opens DangerActivity. All network callbacks run off the main
 * thread and reach views only through runOnUiThread.
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.app.AppContext;
import com.brirono.rzys.base.BaseActivity;
import com.brirono.rzys.bean.GetMsgBean;
import com.brirono.rzys.bean.RegisterBean;
import com.brirono.rzys.bean.User;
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
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration screen that handles every one of its own clicks in onClick; the captcha dialog uses
 * its own anonymous listener.
 */
public class RegisterOneActivity extends BaseActivity implements View.OnClickListener {


    private Button mBtn_justregister;
    private TextView mTv_detail;
    private TextView mTv_agreement;
    private ImageView mIv_clean_pw;
    private TextView mTv_getcode;
    private TextView mTv_info;
    /**
     * Optional referrer field; it is hidden or shown by showRecommentlayout, and its trimmed text
     * is always sent as recCode, empty when nothing was typed.
     */
    private EditText mEt_recomment_phone;
    private TextView mTv_recomm;
    private View mView;
    private ImageView mIv_dowm;
    private LinearLayout mLl_set;
    /**
     * Eye icon that switches the password field between masked and plain text.
     */
    private ImageView mIv_closeeye;
    private EditText mEt_setting_pw;
    private EditText mEt_inpuing_code;
    /**
     * Captcha image from the first fetch; mBitmapTwo holds the image from a refresh.
     */
    private Bitmap mBitmap;
    /**
     * Created anew on every successful getcode response; reStartRequestCode and sendPhotocode
     * reach the dialog through this field.
     */
    private CodeDialog mCodeDialog = null;
    private ImageView mRecriver_code;
    /**
     * Phone number from the launching intent, sent in every request this screen makes.
     */
    private String mPhone;
    private String mCode;
    /**
     * Passed through unchanged from the incoming intent to DangerActivity.
     */
    private String mFlag;
    private Bitmap mBitmapTwo;
    /**
     * Session cookie in "name=value" form, taken from the latest captcha response and sent back as
     * the cookie header when the SMS code is requested.
     */
    private String mSubstring;
    private String mRegister_risk_url;
    private String mRegister_xw_url;
    /**
     * False while the password is masked; openOrClosePsw flips it on each tap.
     */
    private boolean mbDisplayFlg = false;// 记录密码可见状态
    /**
     * Tracks whether the referrer row is currently shown; showRecommentlayout flips it.
     */
    private boolean mbDisplayLayout = false;//推荐人手机号框是否显示
    private boolean mbDisplayPhoto = false;//获取图片验证码布局
    private Drawable mDrawable;//drawable对象
    private ImageView mIv_clean_code;
    /**
     * Base64 text of the RSA-encrypted password, filled in by justRegister before the register
     * request is built.
     */
    private String pwencode;
    private LoadingDialog mLoadingDialog;
    /**
     * Value of the "type" key sent with the SMS-code request.
     */
    private String types="register";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setFinishOnTouchOutside lets a touch outside the window bounds close this activity when
        // it is shown as a floating window.
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);

        // The order matters: views must be found before listeners are attached and before
        // initEvent styles them.
        initView();
        initListener();
        initData();
        initEvent();
    }

    private void initView() {

        // Looks up every view that a listener, the span setup or a toggle uses later.
        mTv_recomm = (TextView) findViewById(R.id.tv_recomm);
        mIv_clean_pw = (ImageView) findViewById(R.id.iv_clean_pw);
        mIv_clean_code = (ImageView) findViewById(R.id.iv_clean_code);
        mTv_agreement = (TextView) findViewById(R.id.tv_agreement);
        mTv_detail = (TextView) findViewById(R.id.tv_detail);
        mTv_getcode = (TextView) findViewById(R.id.tv_getcode);
        mIv_dowm = (ImageView) findViewById(R.id.iv_dowm);
        mEt_recomment_phone = (EditText) findViewById(R.id.et_recomment_phone);
        mView = findViewById(R.id.view);
        mLl_set = (LinearLayout) findViewById(R.id.ll_set);
        mBtn_justregister = (Button) findViewById(R.id.btn_justregister);
        mEt_inpuing_code = (EditText) findViewById(R.id.et_inpuing_code);
        mEt_setting_pw = (EditText) findViewById(R.id.et_setting_pw);
        mIv_closeeye = (ImageView) findViewById(R.id.iv_closeeye);

    }

    private void initListener() {
        // Only these five views route to onClick; the captcha dialog's buttons use their own
        // listener built in getcode.
        mTv_detail.setOnClickListener(this);
        mTv_getcode.setOnClickListener(this);
        mLl_set.setOnClickListener(this);
        mBtn_justregister.setOnClickListener(this);
        mIv_closeeye.setOnClickListener(this);
    }

    private void initData() {
        // Reads the phone number and the pass-through flag; both must come from the screen that
        // started this one.
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mFlag = intent.getStringExtra("flag");
        Log.i("注册页面接收手机号：", mPhone);
    }


    private void initEvent() {


        // Builds the agreement sentence; its first two characters are a placeholder that the
        // ImageSpan below draws as the icon.
        SpannableString ss = new SpannableString("图片本人已仔细阅读并理解以下协议，同意和接受协议书条款和内容，愿意履行和承担该协议书中约定的权利和义务。《融资易网站用户服务协议》");
        Drawable d = getResources().getDrawable(R.mipmap.safe_registerone);
        // ImageSpan draws the drawable using its bounds, so the bounds are set to the intrinsic
        // size; without this the icon would have zero size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers offsets 0 to 2, the two placeholder characters, and EXCLUSIVE_EXCLUSIVE
        // stops it from spreading to text inserted at its edges.
        ss.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Makes the text from offset 52 to the end clickable and opens the agreement screen;
        // NoLineClikcSpan keeps it from being underlined.
        ss.setSpan(new NoLineClikcSpan() {
            @Override
            public void onClick(View widget) {
                watchAgreement();
            }
        }, 52, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints that same clickable range in a fixed blue so it reads as a link.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0D4B8B")), 52, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTv_agreement.setText(ss);
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpan, and
        // watchAgreement would never run.
        mTv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Links each field to its clear icon through EditTextUtils.
        EditTextUtils.clearButtonListener(mEt_inpuing_code, mIv_clean_code);
        EditTextUtils.clearButtonListener(mEt_setting_pw, mIv_clean_pw);

        // The password starts masked and the closed-eye icon matches; this must agree with
        // mbDisplayFlg starting false.
        mEt_setting_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mIv_closeeye.setImageDrawable(getResources().getDrawable(R.mipmap.closeeye));

    }


    @Override
    public void onClick(View v) {
        // Sends each registered view's click to its action by view id; ids with no case are
        // ignored.
        switch (v.getId()) {
            case R.id.btn_justregister:
                justRegister();
                break;
            case R.id.ll_set:
                showRecommentlayout();
                break;
            case R.id.iv_closeeye:
                openOrClosePsw();
                break;
            // iv_back is not among the views given this listener in initListener, so this case
            // fires only if another caller routes that view here.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detail:
                showDetailContext();
                break;
            case R.id.tv_getcode:
                getcode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    private void getcode() {
        // The random value is appended to the captcha URL so every request has a distinct address,
        // for example a base URL followed by 0.4812.
        final double v = Math.random();
        Log.i("随机数", v + "");
        try {
            // Only the phone number goes into the body of the captcha request.
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to the captcha address; on success the response body is a raw image, not JSON.
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs,SingletonManager.getJSONObject().toString());
        final Request request = new Request.Builder()
                .post(body)
                .url(Constant.GET_PHOTO_CODE + v)
                .build();

        SingletonManager.getOkHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Every IOException, whether a timeout or not, ends in the same toast,
                        // which is posted to the UI thread because OkHttp calls this method on a
                        // background thread.
                        if (e instanceof SocketTimeoutException){
                            //判断超时异常
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("服务器连接超时！");
                                }
                            });
                        }
                        if (!(e instanceof SocketTimeoutException)){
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        // Handles only 2xx replies; any other status closes the response with no
                        // message to the user.
                        if (response.isSuccessful()) {
                            InputStream inputStream = response.body().byteStream();
                            // Decodes the body stream into a bitmap; the stream is read fully
                            // here, before the response is closed below.
                            mBitmap = BitmapFactory.decodeStream(inputStream);

                            //根据返回数据获取sessionID
                            List<String> cookies = response.headers().values("Set-Cookie");
                            // Keeps only the first Set-Cookie header and cuts it at the first
                            // semicolon, so "SID=abc; Path=/" becomes "SID=abc"; with no header
                            // the cookie is an empty string.
                            String setCookie = cookies.isEmpty() ? "" : cookies.get(0);
                            mSubstring=setCookie.contains(";") ? setCookie.substring(0, setCookie.indexOf(";")) : setCookie;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the user has left; showing a
                                    // dialog on a finishing activity is skipped here.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // A new dialog is built for each successful fetch; its close,
                                    // refresh and submit buttons are wired here, not in onClick.
                                    mCodeDialog = new CodeDialog(RegisterOneActivity.this,
                                            R.style.CodeDialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.iv_close_dialog:
                                                    mCodeDialog.dismiss();
                                                    break;
                                                case R.id.recriver_code:
                                                    reStartRequestCode();
                                                    break;
                                                case R.id.btn_check_code:
                                                    sendPhotocode();
                                                    break;
                                            }
                                        }
                                    });
                                    mCodeDialog.show();
                                    // These views are read after show() and kept in fields,
                                    // because reStartRequestCode and sendPhotocode use them later
                                    // without a lookup of their own.
                                    mTv_info = (TextView) mCodeDialog.findViewById(R.id.tv_info);
                                    mRecriver_code = (ImageView) mCodeDialog.findViewById(R.id.recriver_code);
                                    mRecriver_code.setImageBitmap(mBitmap);
                                }
                            });
                        }
                        // Closes the response on both paths, which frees the connection even when
                        // the status was not 2xx.
                        response.close();
                    }
                });
    }

    /**
     * Refreshes the captcha inside the open dialog, so it depends on getcode having set mTv_info
     * and mRecriver_code.
     */
    private void reStartRequestCode() {
        // Hides the wrong-code message from the last attempt before the new image is loaded.
        mTv_info.setVisibility(View.GONE);
        // As in getcode, a fresh random suffix makes the captcha URL unique for each refresh.
        final double v = Math.random();
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs,SingletonManager.getJSONObject().toString());
        final Request request = new Request.Builder()
                .post(body)
                .url(Constant.GET_PHOTO_CODE + v)
                .build();

        SingletonManager.getOkHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (e instanceof SocketTimeoutException){
                            //判断超时异常
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("服务器连接超时！");
                                }
                            });
                        }
                        if (!(e instanceof SocketTimeoutException)){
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.isSuccessful()) {
                            InputStream inputStream = response.body().byteStream();
                            // The refreshed image goes into its own field, and the dialog's image
                            // view is then pointed at it.
                            mBitmapTwo = BitmapFactory.decodeStream(inputStream);

                            //根据返回数据获取sessionID
                            List<String> cookies = response.headers().values("Set-Cookie");
                            String setCookie = cookies.isEmpty() ? "" : cookies.get(0);
                            // Replaces the stored session cookie, so the next SMS request is
                            // checked against this new captcha and not the old one.
                            mSubstring=setCookie.contains(";") ? setCookie.substring(0, setCookie.indexOf(";")) : setCookie;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the image changes; the dialog stays open and what the
                                    // user typed is left in place.
                                    mRecriver_code.setImageBitmap(mBitmapTwo);
                                }
                            });
                        }
                        response.close();
                    }
                });
    }


    /**
     * Sends the typed captcha to get an SMS code; this only works after getcode has opened the
     * dialog and stored mSubstring.
     */
    private void sendPhotocode() {

        // Reads the captcha text straight from the dialog window and trims surrounding spaces; an
        // empty value is still sent.
        mCode = ((EditText) mCodeDialog.getWindow().findViewById(R.id.et_input_code)).getText().toString().trim();
        Log.i("填写的图形验证码", mCode);
        try {
            SingletonManager.getJSONObject().put("code", mCode);
            SingletonManager.getJSONObject().put("phone", mPhone);
            // Adds the code, phone and the fixed "register" type to the body.
            SingletonManager.getJSONObject().put("type",types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEss,SingletonManager.getJSONObject().toString());
        final Request request = new Request.Builder()
                .addHeader("cookie",mSubstring)
                .post(body)
                .url(Constant.GET_MGS_CODE)
                .build();
        SingletonManager.getOkHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (e instanceof SocketTimeoutException){
                            //判断超时异常
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("服务器连接超时！");
                                }
                            });
                        }
                        if (!(e instanceof SocketTimeoutException)){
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
                        // Parses the reply only when it is 2xx and valid JSON, then acts on the
                        // status read through Gson from GetMsgBean.
                        if (response.isSuccessful()) {
                            String responseinfo=response.body().string();
                            Log.i("获取短信验证码返回数据",responseinfo);
                            if (MyUtils.isJson(responseinfo)){
                                int status= SingletonManager.getGson().fromJson(responseinfo,GetMsgBean.class).getStatus();
                                // Status 0 means the SMS was sent: a toast is shown, the dialog is
                                // dismissed and the countdown starts. Status 1 shows the
                                // wrong-captcha message inside the dialog. Any other status leaves
                                // the screen unchanged.
                                if (status==0){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.showShort("短信验证码下发成功，请注意查收");
                                        }
                                    });
                                    mCodeDialog.dismiss();
                                    timer.start();
                                }else if (status==1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTv_info.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }else {
                                // A 2xx reply whose body is not JSON gets the data-error toast.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort("数据异常！");
                                    }
                                });
                            }

                        }else {
                            // A non-2xx reply gets the response-failed toast. The body is not read
                            // on this path.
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
     * 定时器
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        // Ticks once a second for 60 seconds. Each tick disables the get-code text and shows the
        // whole seconds left, so 59400 ms shows 59 and the last tick before the end shows 0 or 1.
        @Override
        public void onTick(long millisUntilFinished) {
            mTv_getcode.setEnabled(false);
            mTv_getcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            mTv_getcode.setTextColor(getResources().getColor(R.color.unport));
        }

        @Override
        public void onFinish() {
            mTv_getcode.setEnabled(true);
            mTv_getcode.setText("重新获取");
            mTv_getcode.setTextColor(getResources().getColor(R.color.black));
        }
    };


    /**
     * 立即注册
     */
    private void justRegister() {
        // A new loading dialog is made on each tap but shown only once validation passes, so a
        // rejected form never shows a spinner.
        mLoadingDialog = new LoadingDialog(this,"正在注册");
        final String code = mEt_inpuing_code.getText().toString().trim();
        final String psw = mEt_setting_pw.getText().toString().trim();
        // The referrer value is read even while its row is hidden; whatever text it holds is still
        // sent.
        String recCode = mEt_recomment_phone.getText().toString().trim();

        try {
            // Encrypts the password with RSA using PKCS#1 v1.5 padding and the public key loaded
            // from Constant.KEYS, then Base64-encodes the cipher bytes for the JSON body. Any
            // failure is printed and the encrypted value is not updated.
            Cipher cipher=Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, RSAUtils.loadPublicKey(Constant.KEYS));
            pwencode=Base64Utils.encode(cipher.doFinal(psw.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Validation runs after encryption but decides whether anything is sent; on failure,
        // checkRegisterInfo has already shown the reason.
        if (checkRegisterInfo(code, psw)) {
            mLoadingDialog.show();
            try {
                SingletonManager.getJSONObject().put("phone", mPhone);
                SingletonManager.getJSONObject().put("code", code);
                // The password is sent only in its encrypted, Base64-encoded form; the plain text
                // never goes into the body.
                SingletonManager.getJSONObject().put("password", pwencode);
                SingletonManager.getJSONObject().put("recCode", recCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts the registration form as JSON to REGISTER_URL; every path in the callback
            // below closes the loading dialog.
            RequestBody body = RequestBody.create(Constant.MEDIATYPE,SingletonManager.getJSONObject().toString());
            Request request = new Request.Builder()
                    .post(body)
                    .url(Constant.REGISTER_URL)
                    .build();
            SingletonManager.getOkHttpClient().newCall(request)
                    .enqueue(new Callback() {
                        // Set from the raw JSON before Gson parsing, so the error branch can show
                        // the server's msg even when the full bean would not be used.
                        private int mStatus;
                        private String mMsg;

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Any I/O failure closes the loading dialog and shows the timeout
                            // toast on the UI thread.
                            if (e instanceof SocketTimeoutException){
                                //判断超时异常
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort("服务器连接超时！");
                                    }
                                });
                            }
                            if (!(e instanceof SocketTimeoutException)){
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

                            // Registration succeeds only when the status is 2xx, the body is JSON
                            // and the status field is 0. In every other case the spinner closes
                            // and a toast says why.
                            if (response.isSuccessful()) {
                                final String body = response.body().string();
                                Log.i("body", body);
                                if (MyUtils.isJson(body)){
                                    //判断数据是否是json，然后再通过json获取status的值
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        // getInt and getString throw when a key is missing; the
                                        // exception is only printed and the fields keep their
                                        // earlier values.
                                        mStatus = jsonObject.getInt("status");
                                        mMsg = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Status 0 leads to a full Gson parse into RegisterBean, which
                                    // gives the token and the two URLs passed to the next screen.
                                    if (mStatus==0){
                                        RegisterBean registerBean = SingletonManager.getGson().fromJson(body, RegisterBean.class);
                                        final int status = registerBean.getStatus();

                                        mRegister_xw_url = registerBean.getResult().getRegister_xw_url();
                                        mRegister_risk_url = registerBean.getResult().getRegister_risk_url();
                                        final String msg = registerBean.getMsg();
                                        if (status == 0) {
                                            String token = registerBean.getResult().getToken();

                                            User user = new User();
                                            user.setToken(token);
                                            user.setPhone(mPhone);

                                            //更新已有用户数据，没有则保存
                                            int rowsAffected = user.updateAll();
                                            if (rowsAffected<1){
                                                user.save();
                                            }

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mLoadingDialog.close();
                                                    Toast.showShort("注册成功");
                                                }
                                            });
                                            //跳转内容
                                            Intent intent = new Intent(RegisterOneActivity.this,DangerActivity.class);
                                            intent.putExtra("token",token);
                                            intent.putExtra("Register_risk_url",mRegister_risk_url);
                                            intent.putExtra("Register_xw_url",mRegister_xw_url);
                                            intent.putExtra("flag",mFlag);
                                            startActivity(intent);
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mLoadingDialog.close();
                                                    Toast.showShort(msg);
                                                }
                                            });
                                        }
                                    }else {
                                        // A nonzero status shows the msg read from the raw JSON,
                                        // for example a message that the code is wrong.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLoadingDialog.close();
                                                Toast.showShort(mMsg);
                                            }
                                        });
                                    }

                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            Toast.showShort("数据异常！");
                                        }
                                    });
                                }
                            }else {
                                // A non-2xx reply closes the spinner and shows the response-failed
                                // toast; the body is not read.
                                RegisterOneActivity.this.runOnUiThread(new Runnable() {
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
     * 检查数据
     */
    private boolean checkRegisterInfo(String mCode, String mPassword) {
        // Returns at the first failed rule and shows its message. The SMS code must be non-empty
        // and at least 6 characters, and longer codes pass. The password must be 8 to 20
        // characters inclusive, so "abc12345" passes the length checks, and it must then satisfy
        // MyUtils.isPassword.
        if (TextUtils.isEmpty(mCode)) {
            Toast.showShort("验证码不能为空");
            return false;

        }
        if (mCode.length() < 6) {
            Toast.showShort("验证码为6位");
            return false;
        }
        if (mPassword.length() < 8) {
            Toast.showShort("密码不能少于8位");
            return false;
        }
        if (mPassword.length() > 20) {
            Toast.showShort("密码不能大于20位");
            return false;
        }
        if (!MyUtils.isPassword(mPassword)) {
            Toast.showShort("密码至少包括字母、数字、特殊字符中任意2种");
            return false;
        }
        return true;
    }

    /**
     * 打开或关闭密码
     */
    private void openOrClosePsw() {
        // Switches the password field between plain and masked text, changes the eye icon to match
        // and flips mbDisplayFlg.
        if (!mbDisplayFlg) {
            mIv_closeeye.setImageDrawable(getResources().getDrawable(R.mipmap.openeye));
            //设置为明文
            mEt_setting_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {

            //设置为密文
            mEt_setting_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_closeeye.setImageDrawable(getResources().getDrawable(R.mipmap.closeeye));
        }
        mbDisplayFlg = !mbDisplayFlg;
        // Redraws the field so the new transformation is shown at once.
        mEt_setting_pw.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = mEt_setting_pw.getText();
        // Puts the cursor back at the end of the text after the switch, so further typing appends.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText,
                    charSequence.length());
        }
    }
    /**
     * 显示推荐人手机号
     */
    private void showRecommentlayout() {
        // Shows or hides the referrer field, its label and the divider together, and swaps the
        // arrow icon to point up when open and down when closed.
        if (!mbDisplayLayout) {
            mEt_recomment_phone.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            mTv_recomm.setVisibility(View.VISIBLE);
            mIv_dowm.setImageDrawable(getResources().getDrawable(R.mipmap.up));

        } else {
            mEt_recomment_phone.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mTv_recomm.setVisibility(View.GONE);
            mIv_dowm.setImageDrawable(getResources().getDrawable(R.mipmap.down));
        }
        mbDisplayLayout = !mbDisplayLayout;
    }

    /**
     * 查看用户服务协议
     */
    private void watchAgreement() {
        // Opens the agreement screen; this is reached only through the clickable span set up in
        // initEvent.
        startActivity(new Intent(AppContext.getContext(), WatchAgreementActivity.class));
    }

    /**
     * 显示详情
     */
    private void showDetailContext() {
        // Opens the details screen when the detail text is tapped.
        startActivity(new Intent(getApplicationContext(),DetailsActivity.class));
    }



    /**
     * Clickable span that keeps the theme's link color but removes the underline. Its onClick does
     * nothing, so each use must override it, as initEvent does.
     */
    class NoLineClikcSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去除超链接的下划线
        }
        @Override
        public void onClick(View widget) {
        }

    }

    /**
     * Title string returned to BaseActivity.
     */
    @Override
    protected String getActivityTitle() {
        return "注册";
    }

    /**
     * Layout id returned to BaseActivity; every findViewById call in initView relies on this
     * layout.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_registerone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks cannot update the get-code text after the activity is
        // destroyed.
        timer.cancel();


    }
}
