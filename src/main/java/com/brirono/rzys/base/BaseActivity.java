/*
 * The subclass supplies the layout id and title. onCreate uses both before any subclass code after
 * super.onCreate runs, and onDestroy removes the page's ActivityCollector entry.
 */
package com.brirono.rzys.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.manager.ActivityCollector;

/**
 * 页面基类：设置布局和标题栏（标题、返回键），并加入 ActivityCollector。子类在 super.onCreate 之后绑定控件。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this in onCreate and null before then.
     */
    protected Context mContext;

    protected abstract int getContentViewId();

    /**
     * Called during onCreate, before the subclass's own onCreate code, so it cannot rely on fields
     * the subclass sets there.
     */
    protected abstract String getActivityTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the layout has to contain tv_title and iv_back, which are
        // looked up right after.
        setContentView(getContentViewId());
        ActivityCollector.addActivity(this);
        mContext = this;
        ((TextView) findViewById(R.id.tv_title)).setText(getActivityTitle());
        // 返回键默认关闭页面；子类给 iv_back 设置自己的监听时（如网页后退）会替换它
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 子类的点击事件先经过这里；返回键由上面的监听处理。
     */
    @Override
    public void onClick(View view) {
    }
}
