/*
 * Shows the launch ad between startup and the home tab. The AdPagesModel from the "data" extra
 * selects either a local video or an image. A countdown, whose elapsed time carries across pauses
 * through startTime and accumulatedTime, leads to the home tab when it finishes or when the skip
 * area is tapped. Tapping the image opens the home tab and then the ad URL. For video ads,
 * onResume starts nothing while videoDurationMs is still -1.
 */
package com.mia.miababy.module.welcome;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.video.KSYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

@SwipeBackActivity.NoSwipeBack
public class AdActivity extends BaseActivity implements View.OnClickListener{
	private View imageContainer;

	private SimpleDraweeView adImageView;
	private LinearLayout countdownContainer;

	private TextView countdownView;
	/**
	 * Recreated by each startCountdown and cancelled in onPause and before every manual exit, so
	 * that onFinish does not call goToMain a second time.
	 */
	private SkipCountDownTimer timer;
	KSYVideoView videoView;

	/**
	 * finish stops video playback only when this is true.
	 */
	boolean videoFinished;

	/**
	 * Time at which the current countdown run started; onPause uses it to add the elapsed part to
	 * accumulatedTime.
	 */
	private long startTime;
	/**
	 * Total countdown time used before earlier pauses. For example, if a 5000 ms ad is paused
	 * after 2000 ms, the resumed timer runs 3000 ms and shows "3".
	 */
	private long accumulatedTime;

	/**
	 * -1 means the duration is not known yet.
	 */
	long videoDurationMs = -1;// 视频时长(单位毫秒)

	private AdPagesModel adModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ad);

		// May be null; onResume then goes straight to the home tab.
		adModel = (AdPagesModel) getIntent().getSerializableExtra("data");

		View logoImageView = findViewById(R.id.mia_logo);

		adImageView = findViewById(R.id.ad_imageviw);
		countdownView = findViewById(R.id.countdownTextView);
		countdownContainer = findViewById(R.id.countdownContainer);
		imageContainer = findViewById(R.id.image_container);
		videoView = findViewById(R.id.video);

		videoView.setVideoScalingMode(2);

		adImageView.setOnClickListener(this);
		countdownContainer.setOnClickListener(this);
		videoView.setOnTouchListener(new AdTouchListener(this));

		if(adModel != null) {
			// Video is chosen only when the model is a video and has a local file path; otherwise
			// the image is shown if show_img exists, and if not, neither view's visibility
			// changes.
			if(adModel.isVideo() && !TextUtils.isEmpty(adModel.video_local_url)) {
				adImageView.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				videoView.setOnPreparedListener(new AdPreparedListener(this));
				videoView.setOnErrorListener(new AdErrorListener(this));
				videoView.setVideoPath(adModel.video_local_url);
			} else {
				if (adModel.show_img != null) {
					adImageView.setVisibility(View.VISIBLE);
					videoView.setVisibility(View.GONE);
					ImageHelper.display(adModel.show_img.adPic, adImageView);
				}
			}
		}
	}

	/**
	 * Back is swallowed, so the ad cannot be dismissed that way.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ad_imageviw:
			skipAd();
			break;
		case R.id.countdownContainer:
			// The timer may not have started yet. For a video whose duration is
			// unknown the timer is still null.
			if (timer != null) {
				timer.cancel();
			}
			goToMain();
			break;
		}
	}

	/**
	 * Cancels the timer first, opens the home tab, then opens the ad URL on top of it if one
	 * exists, logging the click.
	 */
	final void skipAd() {
		if (timer != null) {
			timer.cancel();
		}
		ActivityLauncher.openHomeTabDefault(this);
		if(adModel != null && !TextUtils.isEmpty(adModel.url)) {
			EventTracker.onEventAdPageClick(adModel.url);
			ActivityLauncher.openUrl(this, adModel.url);
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(timer != null) {
			timer.cancel();
		}
		accumulatedTime += System.currentTimeMillis() - startTime;
		if (videoView.isPlaying()) {
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adModel == null) {
			goToMain();
			return;
		}

		// A video whose duration is still unknown neither starts playback nor starts a countdown
		// here.
		if (adModel.isVideo() && videoDurationMs == -1) {
			return;
		} else {
			// The default is 3000 ms; show_time is in seconds, so 5 gives 5000 ms. A video ad
			// replaces this with its own duration and starts playing.
			long adTime = 3000L;
			if(adModel != null && adModel.show_time != 0) {
				adTime = adModel.show_time * 1000L;
			}
			if(adModel != null && adModel.isVideo()) {
				adTime = videoDurationMs;
				videoView.start();
			}
			startCountdown(adTime);
		}
	}

	private final class SkipCountDownTimer extends CountDownTimer{
	    private SkipCountDownTimer(long milliseconds) {
	        // Ticks every 100 ms, so the shown number changes promptly at each second boundary.
	        super(milliseconds, 100);
	    }

	    @Override
	    public final void onFinish() {
			goToMain();
	    }

	    @Override
	    public final void onTick(long millisUntilFinished) {
			// Rounds up, so 2300 ms left shows "3", and the digits run 3, 2, 1 without showing 0
			// before the end.
			countdownView.setText(((int) Math.ceil(millisUntilFinished / 1000f)) + "");
	    }
	}

	final void startCountdown(long milliseconds) {
		startTime = System.currentTimeMillis();
		// Runs only for the remaining time, for example 5000 - 2000 = 3000 ms after a pause.
		timer = new SkipCountDownTimer(milliseconds - accumulatedTime);
		// Shows the starting number right away, using the same rounding as onTick.
		countdownView.setText(((int) Math.ceil((milliseconds - accumulatedTime) / 1000f)) + "");
		timer.start();
	}

	/**
	 * Hides the splash image over the video once the video can play.
	 */
	final void hideSplash() {
		imageContainer.setVisibility(View.GONE);
	}

	/**
	 * Fades into the home tab and closes the ad.
	 */
	final void goToMain() {
		ActivityLauncher.openHomeTabDefault(this);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	@Override
	public void finish() {
		super.finish();

		if(videoFinished)
			videoView.stopPlayback();

	}

	@Override
	public int preferredStatusBarStyle() {
		return 2;
	}
}
