/*
 * Lets the user place tags on a picture and optionally record a voice clip before opening the
 * publish step. onCreate decodes the picture at about screen width, sizes the square preview and
 * the tag layer above it, and wires the record, volume and play-close callbacks. goNextStep goes
 * on only when the tag layer holds at least one tag point. It passes the recorded audio only when
 * hasAudio and hasFinished are both true and the recording file exists and passes
 * FileUtils.isAvailable. The TagLayer callbacks show and shake the tip view, or hide it, as tags
 * become empty or present.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.MyApplication;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.CuteTagLayer;
import com.mia.miababy.uiwidget.MYGroupWidgetPlayButton;
import com.mia.miababy.uiwidget.RecordButton;
import com.mia.miababy.uiwidget.TagLayer;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.FileUtils;
import com.mia.miababy.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;

public class PublishMengTagActivity extends BaseActivity implements TagLayer.TagChangeListener {

    private ImageView previewImage;
	String picturePath;
	CuteTagLayer tagLayer;
	private View tipView;
	RecordButton recordButton;
	MYGroupWidgetPlayButton playButton;
	/**
	 * goNextStep reads these: audio is sent only when both flags are true, with recordSeconds as
	 * its length.
	 */
	int recordSeconds;
	boolean hasAudio = false;
	boolean hasFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_meng_tag);

		this.picturePath = getIntent().getStringExtra("PicturePath");
        previewImage = (ImageView)findViewById(R.id.preview_image);
		tagLayer = (CuteTagLayer)findViewById(R.id.tag_layer);
		tipView = findViewById(R.id.tip_view);
		recordButton = (RecordButton)findViewById(R.id.record_button);
		playButton = (MYGroupWidgetPlayButton)findViewById(R.id.play_button);
		playButton.setVisble(false);
        this.initHeader();

		// The target size is the screen width in pixels, and the picture is shown as a square of
		// that size.
		int size = UiUtils.getScreenWidth();
		if (!TextUtils.isEmpty(picturePath)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picturePath, options);
			options.inJustDecodeBounds = false;
			int sampleSize = 1;
			// Doubles the sample size while halving once more would still leave both sides at
			// least the screen width. A 4000 by 3000 picture on a 1080 screen stops at 2 and
			// decodes at 2000 by 1500. A zero width skips the loop.
			while (size > 0 && options.outWidth / (sampleSize * 2) >= size && options.outHeight / (sampleSize * 2) >= size) {
				sampleSize *= 2;
			}
			options.inSampleSize = sampleSize;
			options.outHeight = size;
			options.outWidth = size;
			Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
			// A failed decode leaves the preview empty.
			if (bitmap != null) {
				previewImage.setImageBitmap(bitmap);
			}
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UiUtils.getScreenWidth(),UiUtils.getScreenWidth());
        previewImage.setLayoutParams(layoutParams);

        // The tag layer is 35dp shorter than the square preview.
        layoutParams = new FrameLayout.LayoutParams(UiUtils.getScreenWidth(), UiUtils.getScreenWidth() - UiUtils.dpToPx(35.0f));
		tagLayer.setLayoutParams(layoutParams);
		tagLayer.setTagChangeListener(this);
		tagLayer.setActivity(this);


		// The tip starts hidden, and a runnable is posted to run 200 ms later.
		tipView.setVisibility(View.GONE);
		new Handler().postDelayed(new DelayedStartRunnable(this),200L);

		recordButton.setmFinishedListerer(new RecordFinishedCallback(this));
		recordButton.setmVolumeListener(new RecordVolumeCallback(this));

		playButton.setCloseBtnListener(new PlayCloseListener(this));
    }

	/**
	 * Shows the tip view and shakes it horizontally.
	 */
	final void recordChannel() {
		tipView.setVisibility(View.VISIBLE);
		tipView.clearAnimation();
		// Moves up to 20 px along x. A CycleInterpolator with one cycle turns that into right,
		// back through the start, left and back again over 400 ms, and one repeat plays it twice,
		// for 800 ms in total.
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 20f, 0.0f, 0.0f);
		CycleInterpolator cycleInterpolator = new CycleInterpolator(1.0f);
		translateAnimation.setInterpolator(cycleInterpolator);

		translateAnimation.setDuration(400);
		translateAnimation.setRepeatCount(1);
		tipView.startAnimation(translateAnimation);
    }

	/**
	 * Opens the next step with the tags and, when a valid recording exists, the recorded audio.
	 * Without any tag the tip view is shaken instead.
	 */
	static void goNextStep(PublishMengTagActivity activity) {
		// A null or empty tag point list means no next step, and the tip shakes instead.
		if ((activity.tagLayer.getTagPointList() != null && activity.tagLayer.getTagPointList().size() > 0 ? 1 : 0) == 0) {
			activity.recordChannel();
		} else {
			ArrayList tagPointList = activity.tagLayer.getTagPointList();
			File file = new File(StoragePaths.getAudioRecordPath());
			// Each failed check, a missing file or one that FileUtils.isAvailable rejects, shows
			// its own toast and then falls through to the step without audio. When either flag is
			// false, no toast appears.
			if (activity.hasAudio && activity.hasFinished) {
				if (file.exists()) {
					if (FileUtils.isAvailable(file)) {
						// The length is sent as the decimal string of recordSeconds.
						ActivityNavigator.startPublishMeng(activity, activity.picturePath, StoragePaths.getAudioRecordPath(), tagPointList,
								"" + activity.recordSeconds, activity.tagLayer.desciption, activity.tagLayer.price);
						return;
					}
					showToast(2131100731);
				} else {
					showToast(2131100730);
				}
			}
			// Without usable audio, both the sound path and the length are sent as null.
			ActivityNavigator.startPublishMeng(activity, activity.picturePath, null, tagPointList, null, activity.tagLayer.desciption,
					activity.tagLayer.price);
		}
	}

	@Override
	public void onShowTip(boolean visible) {

	}

	@Override
	public boolean onTagClick(boolean empty) {
		// Clicks are accepted only when the tag is not empty.
		return !empty;
	}

	@Override
	public void onTagCancel(boolean empty) {
		// Cancelling leaves the tip shaking when the tag is empty and hides it otherwise.
		if (empty) {
			recordChannel();
		}else {
			hideTipView();
		}
	}

	@Override
	public void onTagChange(boolean show) {
		if (show) {
			hideTipView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also forwarded to the tag layer.
		tagLayer.onActivityResult(requestCode,resultCode,data);
	}

	private void hideTipView() {
		tipView.setVisibility(View.GONE);
		tipView.clearAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (recordButton != null) {
			recordButton.stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playButton != null) {
			// Playback stops whenever the screen is paused.
			playButton.stopPlay();
		}
	}

	public static void showToast(int resId) {
		// Uses the application context and centres the toast on the screen.
		Toast toast = Toast.makeText(MyApplication.getAppContext(), resId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


    // header
    @Override
    public final void initHeader() {
        super.initHeader();
        // Without a header, no title or button listeners are set.
        if(this.header != null) {

            TextView titleTextView = this.header.getTitleTextView();
            titleTextView.setText(R.string.publish_meng_act);
            this.header.getLeftButton().setOnClickListener(new HeaderBackListener(this));
            this.header.getRightButton().setText(R.string.next_step);
            this.header.getRightButton().setOnClickListener(new HeaderNextListener(this));
        }
    }

}
