/*
 * Signs a user in with a password for a phone number taken from the host activity's intent. The
 * password is checked locally, then RSA-encrypted with the public key built from Constant.KEYS and
 * Base64-encoded. It is posted as JSON, together with the phone and type "pass", to
 * Constant.LOGIN_URL through the shared OkHttp client. A status-0 reply stores the returned token
 * in the User table, opens MainActivity with the received flag, finishes the collected activities
 * and posts a "finish" event. initView assigns every view field, so it must run before the
 * listener, data and event setup that use those fields.
 */
package com.brirono.rzys.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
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
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.ForgetPwActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.app.AppContext;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.bean.PasswordLoginBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.manager.ActivityCollector;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.Base64Utils;
import com.brirono.rzys.utils.EditTextUtils;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.RSAUtils;
import com.brirono.rzys.utils.Toast;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText mEt_login_pw;
    private TextView mTv_forget_pw;
    private Button mBtn_just_login;
    private ImageView mIv_clean_pw;
    private ImageView mIv_open_close_pw;
    /**
     * Flag from the launching intent, passed on unchanged to MainActivity after a successful
     * login.
     */
    private String mFlag;
    /**
     * Phone from the launching intent. It is sent with the login request, saved on the User row
     * and forwarded to ForgetPwActivity.
     */
    private String mPhone;
    /**
     * Starts false to match the masked field set in initEvent; openOrCloseLoginpw flips it after
     * each switch.
     */
    private boolean mdDisPlayFlage = false;//密码框眼睛状态标识
    private Request mRequest;
    /**
     * Base64 text of the RSA-encrypted password, written by login just before it goes into the
     * request JSON.
     */
    private String pwencode;
    private ProgressDialog mProgressDialog;
    private String mMsg;
    /**
     * A new dialog is created on every login tap, and every outcome of the request closes it on
     * the UI thread.
     */
    private LoadingDialog mLoadingDialog;
    private String mOther;
    private long mBeginTime;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_passwordlogin, container, false);
        mEt_login_pw = (EditText) view.findViewById(R.id.et_login_pw);
        mIv_clean_pw = (ImageView) view.findViewById(R.id.iv_clean_pw);
        mIv_open_close_pw = (ImageView) view.findViewById(R.id.iv_open_close_pw);
        mBtn_just_login = (Button) view.findViewById(R.id.btn_just_login);
        mTv_forget_pw = (TextView) view.findViewById(R.id.tv_forget_pw);
        return view;
    }

    @Override
    protected void initListener() {
        mBtn_just_login.setOnClickListener(this);
        mIv_open_close_pw.setOnClickListener(this);
        mTv_forget_pw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        // Both extras come from getStringExtra, so either one is null when the launcher did not
        // supply it.
        mPhone = intent.getStringExtra("phone");
        mFlag = intent.getStringExtra("flag");
        Log.i("密码登录页面接收手机号：", mPhone);


    }

    @Override
    protected void initEvent() {
        //默认密码隐藏
        mEt_login_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mIv_open_close_pw.setImageResource(R.mipmap.closeeye);

        EditTextUtils.clearButtonListener(mEt_login_pw, mIv_clean_pw);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_just_login:
                login();
                break;
            case R.id.iv_open_close_pw:
                openOrCloseLoginpw();
                break;
            case R.id.tv_forget_pw:
                Intent intent = new Intent(getContext(), ForgetPwActivity.class);
                intent.putExtra("phone", mPhone);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The dialog is built before validation but shown only if checkLoginInfo passes, so a
        // rejected password produces just its toast.
        mLoadingDialog = new LoadingDialog(getActivity(), "正在登录");
        // The password is trimmed before checks and encryption, so "  abc123 " is validated and
        // sent as "abc123".
        final String password = mEt_login_pw.getText().toString().trim();
        if (checkLoginInfo(password)) {
            mLoadingDialog.show();
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, RSAUtils.loadPublicKey(Constant.KEYS));
                // The password bytes are encrypted in a single doFinal call with the key that
                // RSAUtils loads, and the ciphertext is Base64-encoded into text for the JSON.
                pwencode = Base64Utils.encode(cipher.doFinal(password.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The keys go into the object returned by SingletonManager.getJSONObject(), and
                // put replaces any earlier value under the same key. The body below calls that
                // getter again, so the request carries these values only while the getter returns
                // the same object.
                SingletonManager.getJSONObject().put("phone", mPhone);
                SingletonManager.getJSONObject().put("password", pwencode);
                SingletonManager.getJSONObject().put("type", "pass");//判断登录方式
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create
                    (Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
            mRequest = new Request.Builder()
                    .url(Constant.LOGIN_URL)
                    .post(requestBody)
                    .build();
            // enqueue returns at once and runs the callbacks on an OkHttp worker thread, which is
            // why every dialog and toast call below is wrapped in runOnUiThread.
            SingletonManager.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
                // Starts at 0 and is set only when the reply parses. The Gson bean's own status is
                // checked again before a login counts as successful.
                private int mStatus;
                // Shadows the fragment's mMsg; the toasts inside this callback read this one,
                // filled from the reply's "msg".
                private String mMsg;

                @Override
                public void onFailure(Call call, IOException e) {
                    // Both branches close the dialog and show the same timeout text, so any
                    // IOException, timeout or not, ends the loading state.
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
                    Log.i("Jimven", "请求成功");
                    if (response.isSuccessful()) {
                        // string() consumes the whole body, so it is read once here and the text
                        // is reused for both the JSONObject parse and the Gson parse.
                        String responseData = response.body().string();

                        // A reply that MyUtils.isJson rejects ends with the "数据异常" toast.
                        if (MyUtils.isJson(responseData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                mStatus = jsonObject.getInt("status");
                                mMsg = jsonObject.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Status 0 is the success code; any other value shows the server's
                            // msg.
                            if ((mStatus == 0)) {
                                PasswordLoginBean passwordLoginBean = SingletonManager.getGson().fromJson(responseData, PasswordLoginBean.class);
                                if (passwordLoginBean.getStatus() == 0) {
                                    String token = passwordLoginBean.getResult().getToken();
                                    User user = new User();
                                    user.setToken(token);
                                    user.setPhone(mPhone);
                                    // updateAll with no conditions rewrites every stored User row
                                    // with this token and phone and returns how many rows changed.
                                    // A result of 0 means the table was empty, so save inserts the
                                    // first row. The web-page fragments read this token back
                                    // through DataSupport.findFirst.
                                    int rows = user.updateAll();
                                    if (rows < 1) {
                                        user.save();
                                    }
                                    // Only the dialog close is posted to the UI thread; the
                                    // navigation below runs here on the callback thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                        }
                                    });
                                    // If the fragment is no longer attached, the dialog still
                                    // closes but no navigation happens.
                                    if (getActivity() == null) {
                                        return;
                                    }

                                    Intent intent = new Intent(AppContext.getContext(), MainActivity.class);
                                    intent.putExtra("flag", mFlag);
                                    startActivity(intent);
                                    // The host is finished first, then everything in
                                    // ActivityCollector, and then the host is removed from the
                                    // collector.
                                    getActivity().finish();
                                    ActivityCollector.finishAll();
                                    ActivityCollector.removeActivity(getActivity());
                                    //关闭登录/注册页面
                                    EventBus.getDefault().post(new EventUtil("finish"));
                                } else {
                                    // Reached when the first parse saw status 0 but the Gson bean
                                    // did not; the server's msg is shown.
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
                        // The unsuccessful branch closes the response here, because its body is
                        // never read; in the successful branch, string() consumes the body
                        // instead.
                        response.close();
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
     * 是否显示密码
     */
    private void openOrCloseLoginpw() {
        /*mdDisPlayFlage标识输入框显示何种状态(明文或密文)，为true则显示明文 */
        if (mdDisPlayFlage == false) {
            //如果选中，显示密码
            mEt_login_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIv_open_close_pw.setImageResource(R.mipmap.openeye);

        } else {
            //否则隐藏密码
            mEt_login_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_open_close_pw.setImageResource(R.mipmap.closeeye);
        }
        mdDisPlayFlage = !mdDisPlayFlage;//点击后眼睛图标状态改变
        mEt_login_pw.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = mEt_login_pw.getText();
        // For an EditText the text is an Editable, which is Spannable, so the guarded cast
        // succeeds and the selection can be set.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 登录校验
     */
    private boolean checkLoginInfo(String password) {
        //校验
        if (TextUtils.isEmpty(password)) {
            // An all-space entry also ends here, because login trims the password first.
            Toast.showShort("密码不能为空");
            return false;
        }

        //验证密码，输入要求密码为6-16位数字，字母组合
        if (password.length() > 16) {
            // Both length bounds are inclusive, so 6 to 16 characters pass: a 17-character string
            // stops here, and "abc" stops at the next check.
            Toast.showShort("密码长度不能超过16位");
            return false;
        }

        if (password.length() < 6) {
            Toast.showShort("密码不能少于6位");
            return false;
        }

        //正则表达式判断密码是否由字母和数字组合
        if (!MyUtils.isMeetPassword(password)) {
            // The character rule is decided by MyUtils.isMeetPassword, and it is only reached once
            // the length is between 6 and 16.
            Toast.showShort("密码只能由数字和字母组合");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
