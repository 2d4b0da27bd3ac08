/*
 * Logs a user in without a password in three network steps: a picture code is fetched and shown in
 * a CodeDialog, the picture code typed there asks the server to send an SMS code, and the
 * six-character SMS code typed into the form is posted to log in. The phone number read from the
 * host activity's intent goes into each request body, and the flag from the same intent is passed
 * on to MainActivity. The session cookie of the latest picture reply is held in mSubstring and
 * sent with the SMS request, so a refresh in the dialog replaces it. Requests are enqueued on
 * OkHttp, and the replies turn into toasts, dialog changes, a stored User and, on success,
 * MainActivity with the login screens closed.
 */
package com.brirono.rzys.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.bean.GetMsgBean;
import com.brirono.rzys.bean.NoPasswordLoginBean;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.dialog.CodeDialog;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.manager.ActivityCollector;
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
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免密登录
 */

public class NoPasswordLoginFragment extends BaseFragment implements View.OnClickListener {
    private Button mBtn_just_login;
    private TextView mTv_getcode;
    private EditText mEt_login_code;
    private ImageView mIv_clean_code;
    private View mView;
    private CodeDialog mCodeDialog;
    /**
     * Picture code decoded by the first fetch in getCode. It is null when BitmapFactory cannot
     * decode the body.
     */
    private Bitmap mBitmap;
    /**
     * Image view inside the code dialog. It is assigned only after getCode shows the dialog, and
     * reStartRequestCode draws into it, so it depends on that lookup having run.
     */
    private ImageView mRecriver_code;
    private LoadingDialog mLoadingDialog;
    /**
     * Picture from a refresh in the dialog. It is kept apart from mBitmap and drawn over it in
     * mRecriver_code.
     */
    private Bitmap mBitmapTwo;
    /**
     * Picture code typed into the dialog, trimmed and sent as the code field of the SMS request.
     */
    private String mCode;
    private String mMsg;
    /**
     * Info line of the code dialog. It is hidden before each refresh and made visible when the SMS
     * request answers with status 1.
     */
    private TextView mTv_info;
    /**
     * Phone number from the host intent. It is put into the body of every request this class
     * sends.
     */
    private String mPhone;
    /**
     * The part of the first Set-Cookie header before its first semicolon, set by each successful
     * picture fetch and sent as the cookie header by sendPhotocode. For example, SID=abc; Path=/
     * becomes SID=abc. A header with no semicolon is kept whole, and no header at all gives an
     * empty string.
     */
    private String mSubstring;
    private ProgressDialog mProgressDialog;
    /**
     * Flag extra from the host intent, passed on unchanged to MainActivity after login.
     */
    private String mFlag;
    private String mOther;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The root must be inflated and stored first, because initviews looks up every child
        // through mView.
        mView = inflater.inflate(R.layout.fragment_nopasswordlogin, container, false);
        initviews();

        return mView;


    }

    /**
     * Finds the four views of the login form in mView. The dialog's views are looked up later, in
     * getCode, once the dialog exists.
     */
    private void initviews() {
        mTv_getcode = (TextView) mView.findViewById(R.id.tv_getcode);
        mEt_login_code = (EditText) mView.findViewById(R.id.et_login_code);
        mIv_clean_code = (ImageView) mView.findViewById(R.id.iv_clean_code);
        mBtn_just_login = (Button) mView.findViewById(R.id.btn_just_login);
    }

    @Override
    protected void initListener() {
        mTv_getcode.setOnClickListener(this);
        mBtn_just_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extras come from the activity's intent, so the host activity has to be started with
        // phone and flag. A missing extra leaves its field null.
        Intent intent = getActivity().getIntent();
        mPhone = intent.getStringExtra("phone");
        mFlag = intent.getStringExtra("flag");
    }

    @Override
    protected void initEvent() {
        EditTextUtils.clearButtonListener(mEt_login_code, mIv_clean_code);
    }

    @Override
    public void onClick(View v) {

        // Only the get-code label and the login button are routed here. The dialog has its own
        // listener.
        switch (v.getId()) {
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.btn_just_login:
                loginNow();
                break;
        }

    }

    /**
     * Validates the SMS code, posts the phone, the type code and the code itself to the login URL,
     * and turns the reply into a stored user and a jump to MainActivity.
     */
    private void loginNow() {
        // A new LoadingDialog is built on every tap but is shown only once checksms passes. The
        // callback closes whichever instance mLoadingDialog holds when it runs.
        mLoadingDialog=new LoadingDialog(getActivity(),"正在登录");
        String code = mEt_login_code.getText().toString().trim();
        //判断验证码是否为空
        if (checksms(code)) {
            mLoadingDialog.show();

            try {
                // The three puts and the toString below must reach the same object for the body
                // to carry all fields. put replaces the values of keys that are already set.
                SingletonManager.getJSONObject().put("phone", mPhone);
                SingletonManager.getJSONObject().put("type", "code");
                SingletonManager.getJSONObject().put("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The string is taken after the puts, so the body carries the values just set.
            final RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
            Request request = new Request.Builder().post(body).url(Constant.LOGIN_URL).build();

            // enqueue returns at once. The reply arrives in this callback on an OkHttp thread
            // rather than the main thread.
            SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
                // These fields shadow the fragment's mMsg. An unqualified mMsg inside the
                // runnables below reads this callback's copy, which is filled from the raw JSON.
                private String mMsg;
                private int mStatus;

                @Override
                public void onFailure(Call call, IOException e) {
                    // A timeout and any other failure show the same message and close the
                    // loading dialog.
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
                    // A reply without a success code skips all parsing. It closes the dialog and
                    // shows the reply-failure toast.
                    if (response.isSuccessful()) {
                        // string() reads the whole body and can be called only once per response.
                        // The text is therefore kept in a local and used for both the JSONObject
                        // parse and the Gson parse.
                        String noPasswordLoginResult = response.body().string();

                        // MyUtils.isJson screens the text before either parser runs. Text it
                        // rejects goes to the data-error toast.
                        if(MyUtils.isJson(noPasswordLoginResult)){
                            if (noPasswordLoginResult != null) {


                                try {
                                    JSONObject object = new JSONObject(noPasswordLoginResult);
                                    // If status cannot be read, the exception is only printed and
                                    // mStatus keeps its initial 0, which leads into the Gson
                                    // branch.
                                    mStatus = object.getInt("status");
                                    mMsg = object.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A status of 0 is parsed a second time into NoPasswordLoginBean
                                // to reach the token under result. Any other status shows the
                                // server's msg.
                                if (mStatus == 0) {
                                    NoPasswordLoginBean noPasswordLoginBean = SingletonManager.getGson().fromJson(noPasswordLoginResult, NoPasswordLoginBean.class);
                                    int status = noPasswordLoginBean.getStatus();
                                    NoPasswordLoginFragment.this.mMsg = noPasswordLoginBean.getMsg();
                                    if (status == 0) {

                                        // The token and the phone are written to the stored User
                                        // before the next screen opens.
                                        String token = noPasswordLoginBean.getResult().getToken();
                                        User user = new User();
                                        user.setToken(token);
                                        user.setPhone(mPhone);
                                        // updateAll returns how many stored rows it changed. A
                                        // count below 1 leads to save, so the token and phone are
                                        // stored whether or not a row existed. For example, a
                                        // first login changes 0 rows and then saves one.
                                        int rows = user.updateAll();
                                        if (rows < 1) {
                                            user.save();
                                        }
                                        // The fragment can be detached by the time the reply
                                        // arrives. With no activity no Intent can be built, so the
                                        // method returns here.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // Forwards the flag read in initData, so MainActivity gets
                                        // the same value this screen was opened with.
                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        intent.putExtra("flag", mFlag);
                                        startActivity(intent);
                                        // The dialog is closed, the toast shown and the activities
                                        // finished on the main thread, after MainActivity has
                                        // already been started.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLoadingDialog.close();
                                                Toast.showShort("登录成功");
                                                //关闭一键登录页面
                                                getActivity().finish();
                                                // After this screen's activity finishes, finishAll
                                                // closes the activities held by ActivityCollector,
                                                // and the finish EventUtil goes to any EventBus
                                                // subscriber.
                                                ActivityCollector.finishAll();
                                                EventBus.getDefault().post(new EventUtil("finish"));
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
                                        Toast.showShort("登录失败");
                                    }
                                });
                            }
                        }else{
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
     * Accepts only a non-empty code of exactly six characters, measured after the trim done by the
     * caller. Length is counted in chars, so letters pass too. For example, 12345 fails with the
     * six-digit toast and an empty field fails with the empty toast. Each failure returns false
     * before any request is sent.
     */
    private boolean checksms(String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.showShort("验证码不能为空");
            return false;
        } else if (code.length() != 6) {
            Toast.showShort("验证码为6位数");
            return false;
        } else {

            return true;
        }
    }

    /**
     * Fetches a picture code for mPhone and opens the code dialog showing it. The dialog's three
     * buttons lead to dismiss, sendPhotocode and reStartRequestCode.
     */
    private void getCode() {
        //随机数
        double random = Math.random();
        Log.i("随机数", random + "");
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().post(body).url(Constant.GET_PHOTO_CODE + random).build();


        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only shows a toast, and no dialog is opened.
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

                // Only a successful reply decodes the image, replaces the cookie and opens the
                // dialog. Otherwise the response is just closed.
                if (response.isSuccessful()) {
                    //转化流
                    InputStream inputStream = response.body().byteStream();
                    // decodeStream returns null when the bytes are not an image, and the dialog
                    // then shows no picture.
                    mBitmap = BitmapFactory.decodeStream(inputStream);

                    Headers headers = response.headers();
                    List<String> cookies = headers.values("Set-Cookie");
                    // Only the first Set-Cookie value is used. With no such header, session is
                    // empty, and so is the cookie header sent later.
                    String session = cookies.isEmpty() ? "" : cookies.get(0);
                    Log.d("info_cookies", "onResponse-size: " + cookies.size());

                    mSubstring = session.contains(";") ? session.substring(0, session.indexOf(";")) : session;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply can land after the user has left the screen, so no dialog
                            // is built for a missing or finishing activity.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // The dialog takes its own click listener. The ids handled here belong
                            // to the dialog's layout, not to the fragment's form.
                            mCodeDialog = new CodeDialog(getActivity(), R.style.CodeDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.iv_close_dialog:
                                            mCodeDialog.dismiss();
                                            break;
                                        case R.id.btn_check_code:
                                            sendPhotocode();
                                            break;
                                        case R.id.recriver_code:
                                            reStartRequestCode();
                                            break;
                                    }
                                }
                            });
                            mCodeDialog.show();
                            // The views are looked up only after show(), and they are kept for the
                            // refresh of the image and the info line.
                            mTv_info = (TextView) mCodeDialog.findViewById(R.id.tv_info);
                            mRecriver_code = (ImageView) mCodeDialog.findViewById(R.id.recriver_code);
                            mRecriver_code.setImageBitmap(mBitmap);

                        }
                    });


                }
                // The response is closed after decodeStream has read the body, on both the success
                // and the failure path.
                response.close();
            }
        });


    }

    /**
     * Refreshes the picture inside the open dialog by sending the same request as getCode with a
     * new random suffix. The result replaces only the image and mSubstring, so after a successful
     * refresh sendPhotocode sends the cookie that came with the picture on screen.
     */
    private void reStartRequestCode() {
        //避免对话框刷新的时候，mTv_info一直存在
        mTv_info.setVisibility(View.GONE);
        double random = Math.random();
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder().post(body).url(Constant.GET_PHOTO_CODE + random).build();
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
                    // The refresh decodes into mBitmapTwo rather than mBitmap. The dialog is not
                    // rebuilt, and only its image view is updated.
                    mBitmapTwo = BitmapFactory.decodeStream(inputStream);
                    Headers headers = response.headers();
                    List<String> cookies = headers.values("Set-Cookie");
                    String session = cookies.isEmpty() ? "" : cookies.get(0);
                    Log.d("info_cookies", "onResponse-size: " + cookies.size());

                    mSubstring = session.contains(";") ? session.substring(0, session.indexOf(";")) : session;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs only from the dialog's refresh button, so getCode has
                            // already set mRecriver_code.
                            mRecriver_code.setImageBitmap(mBitmapTwo);
                        }
                    });


                }
                response.close();
            }
        });

    }

    /**
     * Sends the typed picture code with the phone and the type login to ask for an SMS code. The
     * session cookie from the last picture fetch goes with it in the cookie header.
     */
    private void sendPhotocode() {
        // The input field is looked up in the dialog's window on each click, so the text read is
        // whatever is typed at that moment.
        EditText et_input_code = (EditText) mCodeDialog.getWindow().findViewById(R.id.et_input_code);
        mCode = et_input_code.getText().toString().trim();

        Log.i("填写的图形验证码", mCode);

        try {
            // No empty or length check is made on the picture code here. The server reply decides
            // the outcome.
            SingletonManager.getJSONObject().put("code", mCode);
            SingletonManager.getJSONObject().put("phone", mPhone);
            SingletonManager.getJSONObject().put("type", "login");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(Constant.MEDIATYPEss, SingletonManager.getJSONObject().toString());
        // getCode sets mSubstring before it shows the dialog, so the value is assigned by the time
        // this button can be pressed.
        Request request = new Request.Builder().addHeader("cookie", mSubstring).post(body).url(Constant.GET_MGS_CODE).build();
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            // As in loginNow, these shadow the fragment's mMsg. The toast shows the value parsed
            // here.
            private String mMsg;
            private int mStatus;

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
                    String getMsgResult = response.body().string();
                    Log.i("获取短信验证码返回数据", getMsgResult);
                    // Text that is not JSON gets the data-error toast.
                    if(MyUtils.isJson(getMsgResult)){
                        try {
                            JSONObject jsonObject = new JSONObject(getMsgResult);
                            mStatus = jsonObject.getInt("status");
                            mMsg = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Status 0 means the SMS was sent: the dialog closes and the 60-second
                        // timer locks the get-code label. Status 1 shows the dialog's info line.
                        // Any other status shows the server's msg.
                        if (mStatus == 0) {
                            GetMsgBean getMsgBean = SingletonManager.getGson().fromJson(getMsgResult, GetMsgBean.class);
                            int status = getMsgBean.getStatus();
                            if (status == 0) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.showShort("短信验证已下发，请注意查收！");
                                    }
                                });

                                mCodeDialog.dismiss();
                                timer.start();

                            }
                        } else if (mStatus == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTv_info.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort(mMsg);
                                }
                            });

                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.showShort("数据异常！");
                            }
                        });
                    }

                }
            }
        });


    }

    /**
     * Counts down 60 seconds in one-second ticks. On each tick it keeps the get-code label
     * disabled and greyed and shows the whole seconds left. onFinish enables the label again with
     * the retry text and black color.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTv_getcode.setEnabled(false);
            // The integer division truncates. For example, 59400 ms left shows 59 seconds.
            mTv_getcode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
            mTv_getcode.setTextColor(getResources().getColor(R.color.unport));

        }

        @Override
        public void onFinish() {
            mTv_getcode.setEnabled(true);
            mTv_getcode.setText("重新获取");
            mTv_getcode.setTextColor(getResources().getColor(R.color.black));
        }
    };

    private void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("正在提交数据，请稍等......");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } else {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    private void closeDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no later tick writes to mTv_getcode or calls getResources
        // after the fragment is destroyed.
        timer.cancel();
    }
}
