/*
 * Round play button shown inside the drag window while a story is playing. It listens to
 * StoryPlayController only while attached. It shows itself and starts its image animation in the
 * playing state, and hides and stops the animation for any other state. It consumes every touch. A
 * press released within 200ms and moved less than 20px opens the story player for the current
 * media, and longer or moving presses are left to the parent's dragging.
 */
package com.mia.miababy.module.parenting.story.home;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.utils.ActivityLauncher;

public class StoryPlayView extends FrameLayout implements View.OnTouchListener, StoryPlayController.PlaybackListener {

	private SimpleDraweeView image;

	public StoryPlayView(Context context) {
		super(context);
		// Stays hidden until a playing state arrives.
		this.setVisibility(GONE);
		inflate(this.getContext(), R.layout.parenting_sotry_play_icon, this);
		this.image = (SimpleDraweeView) this.findViewById(R.id.image);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Elevation exists only from Lollipop on, hence the version check.
			this.setTranslationZ(UiUtils.dpToPx(3));
		}

		this.setSimpleSrc(R.drawable.parenting_story_play_bg);
		// RelativeLayout params because the parent drag window is a RelativeLayout; the button is
		// 45dp square with a 4dp margin on each side.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(45), UiUtils.dpToPx(45));
		int dpToPx = UiUtils.dpToPx(4);
		layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
		this.setLayoutParams(layoutParams);

		this.setBackgroundResource(R.drawable.parenting_story_white_circle_bg);
		this.setOnTouchListener(this);
	}

	public void setSimpleSrc(int resId){
		ImageHelper.display("res:///" + resId, this.image);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		StoryPlayController controller = StoryPlayController.getInstance();
		// Registration is paired with attachment, so a removed button stops receiving playback
		// changes; it is skipped when no controller instance exists.
		if (controller != null) {
			controller.addListener(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		StoryPlayController controller = StoryPlayController.getInstance();
		if (controller != null) {
			controller.removeListener(this);
		}
	}

	private float rawX, rawY;
	private float downRawX, downRawY;
	private long pressTime;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downRawX = rawX;
				downRawY = rawY;
				pressTime = System.currentTimeMillis();
				break;

			case MotionEvent.ACTION_UP:
				// A release after 150ms with 10px of movement counts as a tap; a release after
				// 250ms, or after 25px of movement, does not.
				boolean isTap = (System.currentTimeMillis() - pressTime) < 200;
				isTap = isTap && Math.abs(downRawX - rawX) < 20;
				isTap = isTap && Math.abs(downRawY - rawY) < 20;

				if (isTap) {
					StoryPlayController controller = StoryPlayController.getInstance();
					MediaMetadataCompat currentMedia = controller.getCurrentMedia();
					ActivityLauncher.openStoryPlayWithMedia(StoryPlayView.this.getContext(), currentMedia);
				}
				break;
		}

		// Returning true keeps ACTION_UP coming here, while the drag window still sees the moves
		// through its intercept method.
		return true;
	}

	@Override
	public final void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
		if (playbackState.getState() != PlaybackStateCompat.STATE_PLAYING) {
			DraweeController controller = this.image.getController();
			if (controller != null) {
				// The animatable is present only when the displayed image is animated.
				Animatable animatable = controller.getAnimatable();
				if (animatable != null) {
					animatable.stop();
				}
			}
			StoryPlayView.this.setVisibility(GONE);
			return;
		}


		StoryPlayView.this.setVisibility(VISIBLE);
		DraweeController controller = this.image.getController();
		if (controller != null) {
			Animatable animatable = controller.getAnimatable();
			if (animatable != null) {
				animatable.start();
			}
		}
	}

	@Override
	public final void onMetadataChanged(MediaMetadataCompat metadata) {

	}
}
