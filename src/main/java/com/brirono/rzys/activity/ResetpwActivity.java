/*
 * Lets the signed-in user change the login password and then sends them back to the login screen.
 * On create it binds the views, reads the session token from the launching intent, shows the phone
 * of the first stored User row, and masks all three password fields. Submitting RSA-encrypts the
 * old and new passwords, checks the plain inputs, then posts both ciphertexts with the token as
 * JSON through the shared OkHttp client. The network callback runs off the UI thread, so every
 * outcome goes through runOnUiThread to close the loading dialog and show a toast. A success
 * status wipes the local User table, opens the login screen and finishes every collected activity.
 * Each of the three eye icons flips one field between masked and plain text, using its own flag.
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.brirono.rzys.bean.ResetPwBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.manager.ActivityCollector;
import com.brirono.rzys.manager.SingletonManager;
import com.brirono.rzys.utils.Base64Utils;
import com.brirono.rzys.utils.EditTextUtils;
import com.brirono.rzys.utils.MyUtils;
import com.brirono.rzys.utils.RSAUtils;
import com.brirono.rzys.utils.Toast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.PublicKey;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class ResetpwActivity extends BaseActivity {
    //修改密码页面的控件id声明
    private TextView mTv_username;
    private EditText mEt_oldpw;
    private ImageView mIv_clean_oldpw;
    private ImageView mIv_oldpwcloseeye;
    private EditText mEt_newloginpw;
    private ImageView mIv_clean_newpw1;
    private ImageView mIv_closeeye;
    private EditText mEt_newpw2;
    private ImageView mIv_clean_newpw2;
    private ImageView mIv_closeeye2;
    private Button mBtn_submit;
    /**
     * Phone number read from the first stored User row; it is only displayed as the username and
     * is not part of the request.
     */
    private String mPhone;
    //declare private field of token
    private String mToken;
    //declare flag's private field
    private boolean mdDisPlayFlage = false;
    /**
     * Each flag is true while its field shows plain text: mdDisPlayFlage covers the old password,
     * this one the new password and mdDisPlayFlage3 the confirmation field.
     */
    private boolean mdDisPlayFlage2 = false;
    private boolean mdDisPlayFlage3 = false;
    //declare loadingdialog's private field
    private LoadingDialog mLoadingDialog;
    //声明网络请求参数
    private String type="reset";//修改密码
    /**
     * Base64 text of the RSA ciphertext of the old and new passwords, rewritten on each submit and
     * then copied into the request JSON.
     */
    private String oldpwencode;
    private String newpwencode;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_resetpw;
    }
    /**
     * initView must run first because the other three steps use the bound views; initListener also
     * stores the token that the submit request sends later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initEvent();
    }
    //控件绑定
    private void initView() {
        mTv_username = (TextView) findViewById(R.id.tv_username);
        mEt_oldpw = (EditText)findViewById(R.id.et_oldpw);
        mIv_clean_oldpw = (ImageView) findViewById(R.id.iv_clean_oldpw);
        mIv_oldpwcloseeye = (ImageView) findViewById(R.id.iv_oldpwcloseeye);
        mEt_newloginpw = (EditText)findViewById(R.id.et_newloginpw);
        mIv_clean_newpw1 = (ImageView) findViewById(R.id.iv_clean_newpw1);
        mIv_closeeye = (ImageView) findViewById(R.id.iv_closeeye);
        mEt_newpw2 = (EditText)findViewById(R.id.et_newpw2);
        mIv_clean_newpw2 = (ImageView) findViewById(R.id.iv_clean_newpw2);
        mIv_closeeye2 = (ImageView) findViewById(R.id.iv_closeeye2);
        mBtn_submit = (Button) findViewById(R.id.btn_submit);
    }
    private void initListener() {
        // Read once here; getStringExtra gives null when the launching intent has no "token"
        // extra.
        mToken = getIntent().getStringExtra("token");
        // These four views all route to onClick below, which dispatches by view id; the clear
        // icons are wired separately in initEvent.
        mIv_oldpwcloseeye.setOnClickListener(this);
        mIv_closeeye.setOnClickListener(this);
        mIv_closeeye2.setOnClickListener(this);
        mBtn_submit.setOnClickListener(this);
    }
    private void initData() {
        // Expects the local User table to hold a row, since the phone shown on screen comes from
        // the first one.
        User userdb = DataSupport.findFirst(User.class);
        mPhone = userdb.getPhone();
        mTv_username.setText(mPhone);
    }
    //绑定从xml文件中指定的输入其他字符而设置的密码类型
    private void initEvent() {
        //设置输入框以密码方式显示
        mEt_oldpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEt_newloginpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEt_newpw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //添加清除按钮的点击事件
        EditTextUtils.clearButtonListener(mEt_oldpw,mIv_clean_oldpw);
        EditTextUtils.clearButtonListener(mEt_newloginpw,mIv_clean_newpw1);
        EditTextUtils.clearButtonListener(mEt_newpw2,mIv_clean_newpw2);
    }
    /***
     * 实现BaseActivity的点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the id switch below picks the action for
        // this screen.
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_oldpwcloseeye:
                openOrClose1();
                break;
            case R.id.iv_closeeye:
                openOrClose2();
                break;
            case R.id.iv_closeeye2:
                //实现开关事件
                openOrClose3();
                break;
            case R.id.btn_submit:
                resetPwbtn();
                break;
            default:
                break;
        }
    }
    /**
     * 确认修改密码
     */
    private void resetPwbtn() {
        // A new dialog is built on every submit, but it is shown only once checkInfo passes, and
        // every callback branch closes it.
        mLoadingDialog = new LoadingDialog(this, "正在修改密码");
        // Leading and trailing spaces are trimmed, so " abc12345 " is checked and encrypted as
        // "abc12345".
        final String oldPw = mEt_oldpw.getText().toString().trim();
        final String newPw = mEt_newloginpw.getText().toString().trim();
        String confirmPw = mEt_newpw2.getText().toString().trim();
        //使用rsa的公钥加密登录密码
        try {
            //加密工具
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PublicKey publicKey = RSAUtils.loadPublicKey(Constant.KEYS);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes =cipher.doFinal(oldPw.getBytes());
            oldpwencode = Base64Utils.encode(bytes);
            byte[] bytes2 =cipher.doFinal(newPw.getBytes());
            newpwencode = Base64Utils.encode(bytes2);
        }catch (Exception e){
            e.printStackTrace();
        }
        // checkInfo shows its own toast when it rejects the input, so no request is made and the
        // dialog stays hidden.
        if (checkInfo(oldPw,newPw, confirmPw)) {
            mLoadingDialog.show();
            try {
                // The request carries four keys, type "reset", the token and the two Base64
                // ciphertexts, and its body is built from the string form of this same JSON
                // object.
                SingletonManager.getJSONObject().put("type", type);
                SingletonManager.getJSONObject().put("token", mToken);
                SingletonManager.getJSONObject().put("old_password",oldpwencode );
                SingletonManager.getJSONObject().put("new_password",newpwencode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url(Constant.RESETPW_URL)
                    .build();
            // enqueue returns at once; OkHttp calls onFailure or onResponse on a worker thread, so
            // views and the dialog are touched only inside runOnUiThread.
            SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
                // Fields of this callback instance filled from the response; mStatus starts at 0
                // and keeps that value if reading "status" throws.
                private int mStatus;
                private String mMsg;
                @Override
                public void onFailure(Call call, IOException e) {
                    // A timeout and any other IO failure end the same way: the dialog closes and
                    // the same connection-failure toast appears.
                    if (e instanceof SocketTimeoutException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Toast.showShort("服务器连接失败！");
                            }
                        });
                    }
                    if (!(e instanceof SocketTimeoutException)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Toast.showShort("服务器连接失败！");
                            }
                        });
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so it can be read only
                        // once; the text is logged before parsing.
                        String resetBody = response.body().string();
                        Log.i("resetBody", resetBody);
                        // Only text that MyUtils.isJson accepts is parsed; anything else closes
                        // the dialog with a data-error toast.
                        if(MyUtils.isJson(resetBody)){
                            if (resetBody != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resetBody);
                                    // getInt throws when "status" is missing or not a number; the
                                    // trace is printed and mMsg is then not read.
                                    mStatus = jsonObject.getInt("status");
                                    mMsg = jsonObject.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Status 0 means success; any other value shows the server's msg,
                                // so a reply of {"status":1,"msg":"X"} toasts "X".
                                if (mStatus == 0) {
                                    // The same body is parsed again with Gson, and the bean's
                                    // status must also be 0 before the user data is removed.
                                    ResetPwBean resetPwBean = SingletonManager.getGson().fromJson(resetBody, ResetPwBean.class);
                                    if (resetPwBean.getStatus() == 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLoadingDialog.close();
                                                // After the toast the stored User rows are deleted,
                                                // so no signed-in user is left locally, and toLogin
                                                // then clears the activity stack.
                                                Toast.showShort("修改密码成功，请重新登录！");
                                                //删除本地数据库中的用户数据
                                                DataSupport.deleteAll(User.class);
                                                //销毁所有的活动
                                                toLogin();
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
                                            Toast.showShort(mMsg);
                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.close();
                                        Toast.showShort("服务器数据异常！");
                                    }
                                });
                            }
                        }
                        else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.close();
                                    Toast.showShort("数据异常！");
                                }
                            });
                        }
                    }else{
                        // On a non-2xx reply the body is never read, so the response is closed
                        // here to release it before the toast is shown.
                        response.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.close();
                                Toast.showShort("获取数据！");
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * 进入登录页
     */
    private void toLogin() {
        // Starts the login screen first, then finishes this activity and every activity held by
        // ActivityCollector, so back cannot return to a signed-in page.
        ResetpwActivity.this.startActivity(new Intent(ResetpwActivity.this,RegisterOrLoginActivity.class));
        ResetpwActivity.this.finish();
        ActivityCollector.finishAll();
    }
    /**
     * Checks run in order and the first failure shows its toast and returns false. The old
     * password is only checked for being empty; the new one must be 8 to 20 characters inclusive,
     * pass MyUtils.isPassword and equal the confirmation. For example, newPw "abc123" stops at the
     * length check with 6 < 8, and a mismatch is reported only after the new password has passed
     * every rule.
     */
    private boolean checkInfo(String oldPw,String newPw, String confirmPw) {
        if (TextUtils.isEmpty(oldPw)) {
            Toast.showShort("原密码不能为空");
            return false;
        } else if (TextUtils.isEmpty(newPw)) {
            Toast.showShort("新密码不能为空");
            return false;
        } else if (newPw.length() < 8) {
            Toast.showShort("密码不能小于8位");
            return false;
        } else if (newPw.length() > 20) {
            Toast.showShort("密码不能大于20位");
            return false;
        } else if (!MyUtils.isPassword(newPw)) {
            Toast.showShort("密码至少包括字母、数字、特殊字符中任意2种");
            return false;
        } 
        else if (!newPw.equals(confirmPw)) {
            Toast.showShort("两次输入的密码不一致");
            return false;
        } else {
            return true;
        }
    }
    /**
     * When the flag is false the field switches to plain text with the open-eye icon, otherwise
     * back to masked with the closed-eye icon; the flag is flipped afterwards so the next click
     * takes the other branch.
     */
    private void openOrClose1() {
        if (!mdDisPlayFlage) {
            mEt_oldpw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIv_oldpwcloseeye.setImageResource(R.mipmap.openeye);
        } else {
            mEt_oldpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_oldpwcloseeye.setImageResource(R.mipmap.closeeye);
        }
        mdDisPlayFlage = !mdDisPlayFlage;
        mEt_oldpw.postInvalidate();//刷新文本框显示
        //光标移到文本末尾
        CharSequence text = mEt_oldpw.getText();
        // After the transformation is swapped the cursor is put back at the end of the text; an
        // EditText holds Editable text, which is Spannable, so this branch normally runs.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    /**
     * Same toggle as openOrClose1, for the new password field with mdDisPlayFlage2 and the
     * iv_closeeye icon.
     */
    private void openOrClose2() {
        if (!mdDisPlayFlage2) {
            mEt_newloginpw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIv_closeeye.setImageResource(R.mipmap.openeye);
        } else {
            mEt_newloginpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_closeeye.setImageResource(R.mipmap.closeeye);
        }
        mdDisPlayFlage2 = !mdDisPlayFlage2;
        mEt_newloginpw.postInvalidate();//刷新文本框显示
        //光标移到文本末尾
        CharSequence text = mEt_newloginpw.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    /**
     * Same toggle as openOrClose1, for the confirmation field with mdDisPlayFlage3 and the
     * iv_closeeye2 icon.
     */
    private void openOrClose3() {
        if (!mdDisPlayFlage3) {
            mEt_newpw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIv_closeeye2.setImageResource(R.mipmap.openeye);
        } else {
            mEt_newpw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIv_closeeye2.setImageResource(R.mipmap.closeeye);
        }
        mdDisPlayFlage3 = !mdDisPlayFlage3;
        mEt_newpw2.postInvalidate();//刷新文本框显示
        //光标移到文本末尾
        CharSequence text = mEt_newpw2.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    @Override
    protected String getActivityTitle() {
        return "修改登录密码";
    }
}
