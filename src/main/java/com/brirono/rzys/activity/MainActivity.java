/*
 * Shows one of four fragments in a single container, picked by the index of the checked
 * RadioButton. EventBus messages and setPosition only check a button, so every switch runs through
 * onCheckedChanged. For that to work, the RadioGroup's children must be the four buttons in
 * mFragments' order.
 */
package com.brirono.rzys.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brirono.rzys.R;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.fragment.DiscoverFragment;
import com.brirono.rzys.fragment.HomeFragment;
import com.brirono.rzys.fragment.InvestmentFragment;
import com.brirono.rzys.fragment.PersionFragment;
import com.brirono.rzys.manager.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

/**
 * 主页面：首页、投资、发现、我的 四个标签。Fragment 发起的页面结果由 FragmentActivity 转给对应的 Fragment。
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Index i is the fragment for radio child i. The instances are created once and kept for the
     * activity's life.
     */
    private Fragment[] mFragments;
    private RadioGroup mRg_main;
    /**
     * -1 means nothing has been shown yet, so the first showTab(0) is not skipped by the equality
     * check.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityCollector.addActivity(this);
        mFragments = new Fragment[]{new HomeFragment(), new InvestmentFragment(), new DiscoverFragment(), new PersionFragment()};
        mRg_main = (RadioGroup) findViewById(R.id.rg_main);
        mRg_main.setOnCheckedChangeListener(this);
        showTab(0);
        // Paired with unregister in onDestroy, so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网页的标签命令（AndroidtoJs2）："index" "discover" "my_account" 切换标签，"invest" 由 HomeFragment 处理
     */
    @Subscribe
    public void onEvent(EventUtil event) {
        // Example: "discover" gives 2 and switches tabs. "invest" gives 1 and unknown text gives
        // -1, and both are ignored here.
        int position = Arrays.asList("index", "invest", "discover", "my_account").indexOf(event.getMsg());
        if (position >= 0 && position != 1) {
            setPosition(position);
        }
    }

    /**
     * 切换标签（0 首页，1 投资，2 发现，3 我的），可在任何线程调用
     */
    public void setPosition(final int position) {
        // @Subscribe with no thread mode runs on the posting thread, so the check is moved to the
        // main thread. setChecked then triggers onCheckedChanged, which calls showTab.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((RadioButton) mRg_main.getChildAt(position)).setChecked(true);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the group is cleared, checkedId is -1, findViewById returns null and indexOfChild
        // gives -1. showTab then hides every added fragment.
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    //第一次显示时添加Fragment，其余的隐藏
    private void showTab(int position) {
        if (position == mPosition) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == position) {
                if (mFragments[i].isAdded()) {
                    transaction.show(mFragments[i]);
                } else {
                    transaction.add(R.id.fl_main, mFragments[i]);
                }
            } else if (mFragments[i].isAdded()) {
                transaction.hide(mFragments[i]);
            }
        }
        // commitAllowingStateLoss lets a switch that arrives after state was saved go through
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        mPosition = position;
    }
}
