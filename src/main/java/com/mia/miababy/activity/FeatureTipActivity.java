/*
 * Steps through the tip container's children one per tap, then closes with the base_no_exit_popup
 * transition. With three children, onCreate shows child 0 and each tap shows the next one; the
 * fourth call finishes the activity. Back presses are ignored.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@SwipeBackActivity.NoSwipeBack
public class FeatureTipActivity extends BaseActivity implements View.OnClickListener {
	private ViewGroup tipContainer;
	private int currentIndex;

	@Override
	public void onBackPressed() {

	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.base_no_exit_popup, R.anim.base_no_exit_popup);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feature_tip_activity);
		tipContainer = (ViewGroup) findViewById(R.id.feature_tip_container);
		tipContainer.setOnClickListener(this);
		recordChannel();
	}

	@Override
	public void onClick(View view) {
		this.recordChannel();
	}

	private void recordChannel() {
		// An empty container finishes the activity at once from onCreate.
		if (currentIndex == tipContainer.getChildCount()) {
			this.finish();
		} else {
			for (int i = 0; i < this.tipContainer.getChildCount(); i++) {
				this.tipContainer.getChildAt(i).setVisibility(View.GONE);
			}
			this.tipContainer.getChildAt(currentIndex++).setVisibility(View.VISIBLE);
		}
	}
}
