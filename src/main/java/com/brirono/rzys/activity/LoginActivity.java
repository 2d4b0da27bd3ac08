/*
 * Login screen built on AppCompatActivity rather than BaseActivity, so it sets up the title bar
 * and its ActivityCollector entry itself. It then pages between two login fragments under tabs.
 */
package com.brirono.rzys.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.adapter.LoginFragmentPagerAdapter;
import com.brirono.rzys.manager.ActivityCollector;

import java.util.Arrays;

/**
 * 登录：账号密码登录和快速免密登录两个标签，两个Fragment从本页的Intent读取 phone 和 flag
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered here and removed again in onDestroy, as in BaseActivity, so the collector
        // drops this screen once it is destroyed.
        ActivityCollector.addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setupWithViewPager below creates one tab per adapter page, labelled with the adapter's
        // page titles, and keeps tab and page selection in step.
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_login);
        viewPager.setAdapter(new LoginFragmentPagerAdapter(getSupportFragmentManager(), this,
                Arrays.asList("账号密码登录", "快速免密登录")));
        ((TabLayout) findViewById(R.id.tab_login)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
