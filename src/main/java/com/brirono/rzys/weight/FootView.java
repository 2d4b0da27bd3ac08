/*
 * Footer row that inflates the foot_view layout into itself and holds its progress bar. Both
 * constructors run init.
 */
package com.brirono.rzys.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brirono.rzys.R;

public class FootView extends RelativeLayout {
	private ProgressBar footViewProgressbar;

	public FootView(Context context) {
		this(context, null);
	}

	public FootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.foot_view, this);
		footViewProgressbar = (ProgressBar) findViewById(R.id.foot_view_progressbar);
	}

	/**
	 * Hides the spinner with GONE, so it takes no layout space.
	 */
	public void setData() {
		footViewProgressbar.setVisibility(View.GONE);
	}

}
