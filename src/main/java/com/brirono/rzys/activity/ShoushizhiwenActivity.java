/*
 * Shows three switches: gesture password, gesture trace display and fingerprint password. One
 * onCheckedChanged handles all three by view id. The gesture switch only shows on and off toasts,
 * and the trace switch has no action. Turning the fingerprint switch on starts FingerprintUtil
 * recognition with a null second argument; turning it off shows a toast.
 */
package com.brirono.rzys.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseActivity;
import com.brirono.rzys.utils.FingerprintUtil;
import com.brirono.rzys.utils.Toast;

/**
 * 手势指纹
 */
public class ShoushizhiwenActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private Switch mShoushimima,mShow_shoushiguiji,mZhiwenmima;
    private RelativeLayout mRl_changer_shoushimima;
    private String name = "app";
    public static String FINGER = "finger";
    SharedPreferences sp;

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
        return "手势指纹";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shoushizhiwen;
    }

    private void initView() {
        mShoushimima = (Switch) findViewById(R.id.shoushimima);
        mShow_shoushiguiji = (Switch) findViewById(R.id.show_shoushiguiji);
        mRl_changer_shoushimima = (RelativeLayout) findViewById(R.id.rl_changer_shoushimima);
        mZhiwenmima = (Switch) findViewById(R.id.zhiwenmima);
    }

    private void initListener() {
        mShoushimima.setOnCheckedChangeListener(this);
        mShow_shoushiguiji.setOnCheckedChangeListener(this);
        mZhiwenmima.setOnCheckedChangeListener(this);
    }

    private void initData() {

    }

    private void initEvent() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on every checked change, whether from a tap or a setChecked call, and the view id
        // picks the case.
        switch (buttonView.getId()) {
            case R.id.shoushimima:
                if (isChecked){
                    Toast.showShort("手势密码打开");
                }else {
                    Toast.showShort("手势密码关闭");
                }
                break;
            case R.id.show_shoushiguiji:
                break;
            case R.id.zhiwenmima:
                if (isChecked){
                    // Recognition starts only when the switch turns on, and null goes to
                    // FingerprintUtil as the second argument.
                    FingerprintUtil.startFingerprintRecognition(this,null);
                }else {
                    Toast.showShort("指纹密码关闭");
                }
                break;
        }
    }
}
