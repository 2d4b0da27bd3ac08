/*
 * Shows a referral address with a button that copies it. Tapping the button puts the address
 * TextView's text on the clipboard and confirms with a toast, while tapping the code text shows a
 * fixed toast. Listeners are attached in initListener and rely on the views found in initView.
 */
package com.brirono.rzys.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.utils.ToastUtils;

public class RecommentCodeFragment extends BaseFragment implements View.OnClickListener {

    private Button mBtn_copyaddress;
    private TextView mTv_address;
    private TextView mTv_my_recomment_code;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recommentcode, container, false);
        mBtn_copyaddress = (Button) view.findViewById(R.id.btn_copyaddress);
        mTv_address = (TextView) view.findViewById(R.id.tv_address);
        mTv_my_recomment_code = (TextView) view.findViewById(R.id.tv_my_recomment_code);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initListener() {
        mBtn_copyaddress.setOnClickListener(this);
        mTv_my_recomment_code.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copyaddress:
                copyaddress();
                break;
            case R.id.tv_my_recomment_code:
                ToastUtils.showShort(getContext(),"邀友领佣金");
                break;
            default:
                break;
        }
    }

    private void copyaddress() {
        // Uses the text-only android.text.ClipboardManager; its setText replaces the clipboard
        // contents with the displayed address.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(mTv_address.getText());
        ToastUtils.showShort(getActivity(), "复制成功");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls ToastUtils.hideToast after the superclass teardown, so a toast from this screen is
        // dismissed along with it.
        ToastUtils.hideToast();
    }

}
