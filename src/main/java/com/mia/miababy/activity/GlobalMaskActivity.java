/*
 * Shows a full-screen blocking message with a countdown, using the intent's alert text when one is
 * given. The countdown limit defaults to 20 seconds and is replaced by the app config value only
 * when that value is positive. onCreate builds the first Timer, and onResume swaps it for a fresh
 * one running FlowTimerTask every 100 ms. onDestroy cancels the timer and nulls the field, so no
 * later resume restarts it.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.config.AppConfig;

import java.text.DecimalFormat;
import java.util.Timer;

@ActivityMarker
public class GlobalMaskActivity extends BaseActivity {
	TextView skipButton;
	RelativeLayout countdownLayout;
	TextView countdownText;
	Timer timer;
	private double limitFlowTime = 20;
	/**
	 * Set at construction from the 20-second default, before onCreate reads the config value.
	 */
	double flowTimeSeconds = limitFlowTime;
	/**
	 * Formats seconds with one decimal place, e.g. 5 becomes 5.0.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.0");
	Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_global_mask);
		String alert = this.getIntent().getStringExtra("alert");// 自定义消息
		if(!TextUtils.isEmpty(alert)){
			((TextView)findViewById(R.id.message_tv)).setText(alert);
		}
		initHeader();

		long limitFlowTime = AppConfig.getConfig().limitFlowTime;
		if (limitFlowTime > 0) {
			this.limitFlowTime = limitFlowTime;
		}
		
		this.skipButton = (TextView) this.findViewById(R.id.skip_button);
		this.skipButton.setOnClickListener(new SkipClickListener(this));
		this.skipButton.setVisibility(View.GONE);
		
		this.countdownLayout = (RelativeLayout) this.findViewById(R.id.countdown_layout);
		this.countdownText = (TextView) this.findViewById(R.id.countdown_text);
		
		this.timer = new Timer();
	}

	@Override
	protected void onDestroy() {
		if(this.timer != null){
			this.timer.cancel();
			this.timer = null;
		}
		super.onDestroy();
	}

	/**
	 * Left empty so the back key cannot close this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.timer != null) {
			// Each resume replaces the timer, so only one countdown task runs.
			this.timer.cancel();
			this.timer = new Timer();
			this.timer.schedule(new FlowTimerTask(this), 0, 100);
		}
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		if (this.header != null) {
			this.header.getTitleTextView().setText(getString(R.string.mia));
			this.header.getLeftButton().setVisibility(View.GONE);
		}
	}
}
