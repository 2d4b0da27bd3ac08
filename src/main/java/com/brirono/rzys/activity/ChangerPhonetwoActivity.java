/*
 * Lets a signed-in user replace their phone number in two stages: first an SMS code is requested,
 * then the new number and that code are submitted. Tapping the get-code button checks the number,
 * fetches a captcha image and its cookie, and shows both in a CodeDialog. The text typed there is
 * posted with that cookie to request the SMS; on success a 60-second countdown locks the button.
 * The submit button validates the number and code and posts them with the token from the launching
 * Intent. Every request runs asynchronously on the shared OkHttp client, and views are touched
 * only through runOnUiThread.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ChangerPhonetwoActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEt_changerphone_old;
    private TextView mEt_changphone_code;
    private Button mBtn_changerphone_getcode;
    private String mToken;
    private String mCode;
    private Button mBbtn_present;
    private String mPhone;
    private TextView mTv_info;
    private ImageView mRecriver_code;
    /**
     * Sent as "type" with the SMS request in sendPhotocode; the final submission in present()
     * sends the fixed value "new" instead.
     */
    private String types = "register";
    /**
     * Name=value part of the first Set-Cookie header from the latest captcha response.
     * sendPhotocode sends it back as the cookie header, and each image refresh overwrites it, so
     * only the cookie of the image on screen is sent.
     */
    private String mSubstring;
    /**
     * Bitmap decoded from the first captcha response; mBitmapTwo holds the ones from later
     * refreshes.
     */
    private Bitmap mBitmap;
    /**
     * Created anew after every successful captcha fetch in getcode; sendPhotocode reads the typed
     * code from it and dismisses it when the SMS is sent.
     */
    private CodeDialog mCodeDialog;
    /**
     * Created only in present(), so it stays null until the first submit; getcode's failure
     * handler checks for null before closing it.
     */
    private LoadingDialog mLoadingDialog;
    private TextView mTv_usename;
    private Bitmap mBitmapTwo;

    /**
     * Counts down 60 seconds in 1-second ticks. It is started only after the SMS request returns
     * status 0 and is cancelled in onDestroy.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtn_changerphone_getcode.setEnabled(false);
            // Integer division gives whole seconds, e.g. 59400 ms left gives 59, so the label
            // counts 60, 59, … while the button stays disabled.
            mBtn_changerphone_getcode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            mBtn_changerphone_getcode.setTextColor(getResources().getColor(R.color.unport));
        }

        @Override
        public void onFinish() {
            // Re-enables the button once the countdown ends, with a label inviting the user to
            // request again.
            mBtn_changerphone_getcode.setEnabled(true);
            mBtn_changerphone_getcode.setText("重新获取");
            mBtn_changerphone_getcode.setTextColor(getResources().getColor(R.color.black));

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before listeners are attached and before initData writes the old
        // number into mTv_usename.
        initView();
        initListener();
        initData();
        initEvent();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_changerphone_two;
    }

    @Override
    protected String getActivityTitle() {
        return "修改手机号码";
    }

    private void initView() {
        mEt_changerphone_old = (EditText) findViewById(R.id.et_changerphone_old);
        mEt_changphone_code = (TextView) findViewById(R.id.et_changphone_code);
        mBtn_changerphone_getcode = (Button) findViewById(R.id.btn_changerphone_getcode);
        mBbtn_present = (Button) findViewById(R.id.btn_present);
        mTv_usename = (TextView) findViewById(R.id.tv_usename);


    }

    private void initListener() {
        mBtn_changerphone_getcode.setOnClickListener(this);
        mBbtn_present.setOnClickListener(this);
    }

    private void initData() {

        Intent intent = getIntent();
        // Token is not used until present(), which sends it with the new number and code.
        mToken = intent.getStringExtra("token");
        // The old number is only displayed; no request in this class sends it.
        String mOldphone = intent.getStringExtra("oldphone");
        mTv_usename.setText(mOldphone);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_changerphone_getcode:
                // mPhone is a snapshot reused by getcode, reStartRequestCode and sendPhotocode.
                // Editing the field after the captcha appears does not change the number the SMS
                // request uses, but present() rereads the field.
                mPhone = mEt_changerphone_old.getText().toString().trim();
                if (MyUtils.isPhone(mPhone)) {
                    // Only a number accepted by MyUtils.isPhone triggers a network call; otherwise
                    // just a toast is shown.
                    getcode();
                } else {
                    Toast.showShort("请输入正确的手机号码！");
                }

                break;
            case R.id.btn_present:
                mCode = mEt_changphone_code.getText().toString().trim();
                present();
                break;
        }
    }

    /**
     * Validates the number and code, then posts phone, code, token and type to CHANGERPHONE_URL.
     * On status 0 it returns result code 4 and closes; on any other outcome it closes the loading
     * dialog and shows a toast.
     */
    private void present() {
        String phone = mEt_changerphone_old.getText().toString().trim();
        String code = mEt_changphone_code.getText().toString().trim();
        // checkInfo shows its own toast on failure, so nothing else happens here when it returns
        // false.
        boolean b = checkInfo(phone, code);
        if (b) {
            mLoadingDialog = new LoadingDialog(ChangerPhonetwoActivity.this, "正在提交");
            mLoadingDialog.show();

            try {
                // Fields are written into the JSONObject returned by SingletonManager; the request
                // body below is that object's toString() at this point.
                SingletonManager.getJSONObject().put("phone", phone);
                SingletonManager.getJSONObject().put("code", code);
                SingletonManager.getJSONObject().put("token", mToken);
                SingletonManager.getJSONObject().put("type", "new");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(Constant.MEDIATYPE, SingletonManager.getJSONObject().toString());
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url(Constant.CHANGERPHONE_URL)
                    .build();
            // enqueue returns at once and the callback runs on an OkHttp worker thread, which is
            // why every dialog and toast call below goes through runOnUiThread.
            SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {

                // Kept as fields of the callback object so the Runnables posted below can read
                // them; mStatus starts at 0.
                private int mStatus;
                private String mMsg;

                @Override
                public void onFailure(Call call, IOException e) {
                    // Whatever the IOException, the loading dialog is closed and the same timeout
                    // toast appears, so the user is never left behind an open dialog.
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
                        // string() consumes the body, so it can be read only once; the same text
                        // is then logged, checked and parsed.
                        String body = response.body().string();
                        Log.i("changerphoneoneBody", body);
                        boolean b = MyUtils.isJson(body);
                        if (b) {
                            if (body != null) {
                                try {
                                    // status and msg come from the server's reply
                                    JSONObject jsonObject = new JSONObject(body);
                                    mStatus = jsonObject.getInt("status");
                                    mMsg = jsonObject.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Status 0 means success; any other status shows the server's msg
                                // text.
                                if (mStatus == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoadingDialog.close();
                                            Toast.showShort("修改成功！");
                                            Intent intent2 = new Intent();
                                            // The launching activity receives result code 4 with
                                            // an empty Intent.
                                            setResult(4, intent2);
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
     * Checks run in order and stop at the first failure, each with its own toast: empty phone,
     * phone rejected by MyUtils.isPhone, empty code, code shorter than 6 characters. Only a
     * minimum length is checked, so "12345" fails while "1234567" passes.
     */
    private boolean checkInfo(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            Toast.showShort("手机号码不能为空！");
            return false;
        } else {
            if (!MyUtils.isPhone(phone)) {
                Toast.showShort("请输入正确的手机号码！");
                return false;
            }
            if (TextUtils.isEmpty(code)) {
                Toast.showShort("验证码不能为空！");
                return false;
            } else {
                if (code.length() < 6) {
                    Toast.showShort("验证码为6位数字！");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Requests a captcha image for mPhone and, on success, shows it in a new CodeDialog whose
     * buttons close it, send the typed code, or fetch a fresh image. The image response's cookie
     * is saved for the later SMS request.
     */
    private void getcode() {
        // A random number is appended to the URL, e.g. 0.4821 gives GET_PHOTO_CODE + "0.4821", so
        // every image request uses a different URL and a cached image is not returned.
        double random = Math.random();
        Log.i("随机数", random + "");
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Constant.GET_PHOTO_CODE + random)
                .build();
        SingletonManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No submit may have happened yet, in which case mLoadingDialog is
                            // still null.
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
                if (!(e instanceof SocketTimeoutException)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                            Toast.showShort("服务器连接超时！");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream stream = response.body().byteStream();
                    // decodeStream returns null when the body is not a decodable image; the dialog
                    // then shows no picture.
                    mBitmap = BitmapFactory.decodeStream(stream);
                    Headers headers = response.headers();
                    List<String> list = headers.values("Set-Cookie");
                    String s = list.isEmpty() ? "" : list.get(0);
                    // For "SID=abc; Path=/" this keeps "SID=abc"; a header without ";" is kept
                    // whole, and no header gives "".
                    mSubstring = s.contains(";") ? s.substring(0, s.indexOf(";")) : s;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply can arrive after the user has left; showing a dialog on a
                            // finishing activity's window would fail.
                            if (isFinishing()) {
                                return;
                            }

                            // One listener serves the dialog's three controls: close, submit the
                            // typed code, and tap the image for a new one.
                            mCodeDialog = new CodeDialog(ChangerPhonetwoActivity.this, R.style.CodeDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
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
                            // These are looked up after show(), once the dialog's content exists;
                            // reStartRequestCode and sendPhotocode use these references later.
                            mTv_info = (TextView) mCodeDialog.findViewById(R.id.tv_info);
                            mRecriver_code = (ImageView) mCodeDialog.findViewById(R.id.recriver_code);
                            mRecriver_code.setImageBitmap(mBitmap);

                        }
                    });

                }
                // Closed whether or not the reply succeeded, releasing the connection in both
                // cases.
                response.close();

            }
        });
    }

    /**
     * Hides any earlier wrong-code message, then fetches a new image and cookie for the same
     * mPhone and puts the image into the dialog that is already open. Failures only show a toast;
     * the old image stays.
     */
    private void reStartRequestCode() {
        mTv_info.setVisibility(View.GONE);
        double random = Math.random();
        try {
            SingletonManager.getJSONObject().put("phone", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPEs, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Constant.GET_PHOTO_CODE + random)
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
                    InputStream stream = response.body().byteStream();
                    mBitmapTwo = BitmapFactory.decodeStream(stream);
                    Headers headers = response.headers();
                    List<String> list = headers.values("Set-Cookie");
                    String s = list.isEmpty() ? "" : list.get(0);
                    // Replacing the cookie keeps it paired with the image now displayed, so the
                    // next sendPhotocode is checked against this image.
                    mSubstring = s.contains(";") ? s.substring(0, s.indexOf(";")) : s;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecriver_code.setImageBitmap(mBitmapTwo);

                        }
                    });
                }
                response.close();

            }
        });

    }

    /**
     * Reads the captcha text from the dialog and posts it with mPhone, types and the saved cookie
     * to GET_MGS_CODE. Status 0 sends the SMS and starts the countdown, status 1 reveals mTv_info
     * in the dialog, and any other status gives no feedback.
     */
    private void sendPhotocode() {
        EditText viewById = (EditText) mCodeDialog.getWindow().findViewById(R.id.et_input_code);
        mCode = viewById.getText().toString().trim();
        Log.i("填写的图形验证码", mCode);
        try {
            SingletonManager.getJSONObject().put("code", mCode);
            SingletonManager.getJSONObject().put("phone", mPhone);
            SingletonManager.getJSONObject().put("type", types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(Constant.MEDIATYPEss, SingletonManager.getJSONObject().toString());
        Request request = new Request.Builder()
                .addHeader("cookie", mSubstring)
                .post(requestBody)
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
                    String body = response.body().string();
                    Log.i("获取短信验证码返回数据", body);
                    boolean b = MyUtils.isJson(body);
                    if (b) {
                        // The reply is mapped with Gson onto GetMsgBean and only its status field
                        // is used.
                        GetMsgBean getMsgBean = SingletonManager.getGson().fromJson(body, GetMsgBean.class);
                        int status = getMsgBean.getStatus();
                        if (status == 0) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.showShort("短信验证码下发成功，请注意查收");
                                }
                            });
                            mCodeDialog.dismiss();

                            // Starts the 60-second lock on the get-code button.
                            timer.start();

                        } else if (status == 1) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback touches the button after the activity
        // is gone.
        timer.cancel();
    }

    private void initEvent() {

    }
}
