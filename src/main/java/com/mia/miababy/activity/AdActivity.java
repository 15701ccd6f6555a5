/*
 * Full-screen ad shown before the main page, with a visible countdown. The countdown pauses with
 * the activity: onPause stops the timer and adds the time the ad was on screen to shownMillis, and
 * onResume starts a new timer for only the time that remains. The activity ends on the
 * Handler.Callback message, on a tap of the skip view, or on a tap of the image, which also opens
 * the ad's URL when it has one; every path starts the main page and finishes. The back key is
 * ignored.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;

@ActivityMarker
public class AdActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private SimpleDraweeView adImage;
	TextView countdownText;
	private LinearLayout skipView;

	private CountdownTimer countdownTimer;

	/**
	 * Milliseconds the ad has been on screen across earlier resume/pause cycles; resumedAt marks
	 * the start of the current cycle.
	 */
	private long shownMillis;
	private long resumedAt;
	private AdPagesModel adPage;

	@Override
	public boolean handleMessage(Message msg) {
		// Handles any incoming message in the same way: go to the main page with a fade and close
		// the ad.
		ActivityNavigator.startMainPage((Context) this);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		adPage = (AdPagesModel) getIntent().getSerializableExtra("data");
		adImage = (SimpleDraweeView) findViewById(R.id.ad_image);
		ImageLoader.loadImage(adPage.show_img.adPic, adImage);
		countdownText = (TextView) findViewById(R.id.countdown_txt);
		skipView = (LinearLayout) findViewById(R.id.skip_view);

		adImage.setOnClickListener(this);
		skipView.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		countdownTimer.stop();
		shownMillis += System.currentTimeMillis() - resumedAt;
	}

	@Override
	protected void onResume() {
		super.onResume();

		resumedAt = System.currentTimeMillis();
		long delayTime;
		// A missing page or a show_time of 0 falls back to 3 seconds; show_time is in seconds.
		if (adPage == null || adPage.show_time == 0) {
			delayTime = 3000;
		} else {
			delayTime = adPage.show_time * 1000;
		}
		// Only the unseen time is counted down: with show_time 5 and 1200 ms already shown, the
		// timer gets 3800 ms and the label reads ceil(3.8) = 4.
		countdownTimer = new CountdownTimer(this, delayTime - shownMillis);
		countdownText.setText("" + (int) Math.ceil((delayTime - shownMillis) / 1000.0f));
		countdownTimer.start();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.ad_image:
			// The timer is stopped first so its message cannot also start the main page after this
			// click.
			countdownTimer.stop();
			ActivityNavigator.startMainPage((Context) this);
			// The URL is opened only when non-empty, and the click is logged to analytics just
			// before it is opened.
			if (!TextUtils.isEmpty(adPage.url)) {
				AnalyticsUtil.onEventAdPageClick(adPage.url);
				ActivityNavigator.openUrl(this, adPage.url);
			}
			finish();
			break;
		case R.id.skip_view:
			countdownTimer.stop();
			recordChannel();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}

	final void recordChannel() {
		ActivityNavigator.startMainPage((Context) this);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
}
