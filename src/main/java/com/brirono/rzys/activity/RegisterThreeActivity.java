/*
 * Shows the opening step and forwards the "token", "flag" and "Register_xw_url" extras it
 * receives. The button opens RegisterxwActivity and closes this screen. The back icon and hardware
 * back both go to MainActivity with the flag instead of returning to the previous screen. The
 * activity is added to ActivityCollector in onCreate and removed in onDestroy.
 */
package com.brirono.rzys.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.manager.ActivityCollector;

/**
 * 开通页面
 */

public class RegisterThreeActivity extends AppCompatActivity implements View.OnClickListener {
    private Button mBtn_just_dredge;
    private ImageView mIv_back;
    private TextView mTv_title;
    private String mToken;
    private String mFlag;
    private String mRegister_xw_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registerthree);
        initView();
        initListener();
        initData();
        initEvent();

        ActivityCollector.addActivity(this);
    }

    private void initView() {
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mBtn_just_dredge = (Button) findViewById(R.id.btn_just_dredge);
    }

    private void initListener() {
        mIv_back.setOnClickListener(this);
        mBtn_just_dredge.setOnClickListener(this);
    }

    private void initData() {
        mTv_title.setText("开通");
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
        mFlag = intent.getStringExtra("flag");
        mRegister_xw_url = intent.getStringExtra("Register_xw_url");
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                returnmain();
                break;
            case R.id.btn_just_dredge:
                // RegisterxwActivity is started before finish, so this step is not left in the
                // back stack behind it.
                kaitongxinwan();
                finish();
                break;

            default:
                break;
        }

    }

    //跳转到开通页面
    private void kaitongxinwan() {
        Intent intent = new Intent(RegisterThreeActivity.this, RegisterxwActivity.class);
        intent.putExtra("token", mToken);
        // The address received as "Register_xw_url" is forwarded under the key "url".
        intent.putExtra("url", mRegister_xw_url);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Back is always consumed and sent to MainActivity; all other keys keep their default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnmain();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //跳到主页面
    private void returnmain() {
        Intent intent = new Intent(RegisterThreeActivity.this, MainActivity.class);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
        finish();
    }

}
