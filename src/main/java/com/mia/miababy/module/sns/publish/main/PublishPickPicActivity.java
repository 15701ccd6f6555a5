/*
 * Lets the user pick a cover frame from a video. The media arrives as the "localmediafile" extra,
 * and the screen shows the paused video, a strip of seven thumbnails spread over its length and a
 * seek bar. Choosing maps the seek bar position onto the duration and asks VideoFrameLoader for
 * that frame, with a loading indicator shown meanwhile.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.VideoFrameLoader;
import com.mia.miababy.uiwidget.video.KSYVideoView;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class PublishPickPicActivity extends BaseActivity implements View.OnClickListener {


	KSYVideoView videoPlayer;
	LocalMediaFile selectedMedia;
	long duration;

	ArrayList<ImageView> views = new ArrayList<>();
	private LinearLayout imageLayout;
	private SeekBar seekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_pick_pic_act);
		selectedMedia = (LocalMediaFile) getIntent().getSerializableExtra("localmediafile");
		// Without a media path there is nothing to play, so the screen closes at once.
		if(selectedMedia == null || TextUtils.isEmpty(selectedMedia.path)){
			finish();
			return;
		} else {
			// The result is set before any choice, so leaving now still returns RESULT_OK with the
			// media as received under "select_pic", unless a new result is set later.
			final Intent intent = new Intent();
			intent.putExtra("select_pic", selectedMedia);
			setResult(RESULT_OK, intent);
			duration = selectedMedia.duration;
		}
		setupViews();
	}

	private void setupViews() {


		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.choose).setOnClickListener(this);
		videoPlayer = (KSYVideoView) findViewById(R.id.video_player);
		videoPlayer.setVideoPath(selectedMedia.path);
		videoPlayer.setOnPreparedListener(new PickPicVideoPreparedListener(this));
		// Seeking to 0 and pausing keeps the player at the start rather than playing.
		videoPlayer.seekTo(0);
		videoPlayer.pause();
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new PickPicSeekBarListener(this));

		final int frameCount = 7;
		long[] frames = new long[frameCount];
		imageLayout =  (LinearLayout) findViewById(R.id.image_layout);
		for (int i = 0; i < frameCount; i++) {
			ImageView imageView = new ImageView(PublishPickPicActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			imageView.setLayoutParams(lp);
			views.add(imageView);
			// Frame times are equal steps of duration / 7 in integer arithmetic: a duration of
			// 10000 gives a step of 1428 and times 0, 1428, up to 8568, so the last thumbnail sits
			// at six sevenths of the video, not at its end.
			frames[i] = (selectedMedia.duration / frameCount) * i;
			imageLayout.addView(imageView);
		}
		VideoFrameLoader.getInstance().loadFrames(selectedMedia.path, frames, new PickPicThumbnailListener(this));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				finish();
				break;
			case R.id.choose:
				// Progress becomes a float fraction first so the division is not integer division:
				// progress 50 of max 100 with a duration of 10000 gives position 5000.
				float fraction = seekBar.getProgress() * 1.0f / seekBar.getMax();
				int position = (int) (fraction * duration);
				showProgressLoading();
				VideoFrameLoader.getInstance().loadFrame(selectedMedia.path, position, new PickPicCoverSaveListener(this));
				break;
		}
	}

	@Override
	public int preferredStatusBarBackgroundColor() {
		return 0xFF222222;
	}


}
