/*
 * Full-screen page whose background is chosen by an "index" argument; its button opens
 * MainActivity.
 */
package com.brirono.rzys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.MainActivity;

public class ContentFragment extends Fragment{

    private RelativeLayout mRl_rl;
    /**
     * Looked up by the "index" argument, so valid indexes are 0 to 3; all four entries name the
     * same drawable.
     */
    private int[] bgRes = new int[] {R.drawable.splash04,R.drawable.splash04,R.drawable.splash04,R.drawable.splash04};
    private Button mBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_content, null);
        mRl_rl = (RelativeLayout) inflate.findViewById(R.id.rl_rl);
        mBtn = (Button) inflate.findViewById(R.id.btn);



        // Needs an arguments bundle; a missing "index" key reads as 0, and a value outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        Bundle arguments = getArguments();
        int index = arguments.getInt("index");
        mRl_rl.setBackgroundResource(bgRes[index]);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
        return inflate;
    }


}
