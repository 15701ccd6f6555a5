/*
 * Photo block for a cute entry with an optional sound clip: an image, a tag layer, a background
 * view and a sound row holding a play button. bindCute, replayCute and resetCute each store the
 * entry in data, show and rebuild the tags, set up or hide the sound controls and load the image.
 * replayCute and resetCute first send a stop command to SoundPlayer. The three differ in the flag
 * they pass to the tag layer, and only bindCute disables the play button.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.SoundPlayer;
import com.mia.miababy.utils.image.ImageLoader;

public class MYGroupWidgetTagPlayPhoto extends RelativeLayout implements
		View.OnClickListener {

	public MYGroupData data;

	public RatioFrescoImageView image;
	public MYSubjectTagsLayer tagLayer;

	public View bgView;

	public MYGroupWidgetPlayButton playButton;

	public ImageClickListener animCallback;

	public View soundLayout;

	public MYGroupWidgetTagPlayPhoto(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MYGroupWidgetTagPlayPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MYGroupWidgetTagPlayPhoto(Context context) {
		super(context);
		initView();
	}

	/**
	 * This follows the same rule as in MYGroupWidgetTagPhoto: draw tags when points exist,
	 * otherwise clear the reused tag views. data must already be set before this runs.
	 */
	private void refreshTags(boolean loadImageComplete) {
		if (data.getPoints() != null && data.getPoints().size() > 0) {
			tagLayer.showSubjectTags(data, loadImageComplete);
		} else {
			tagLayer.clearTags();
		}
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.mia_group_widget_tag_play_photo, this);
		image = (RatioFrescoImageView) findViewById(R.id.photo_image);
		tagLayer = (MYSubjectTagsLayer) findViewById(R.id.tag_layer);
		tagLayer.setVisibility(GONE);
		image.setOnClickListener(this);

		bgView = findViewById(R.id.bg_view);

		soundLayout = findViewById(R.id.sound_layout);
		playButton = (MYGroupWidgetPlayButton) findViewById(R.id.play_button);
	}

	public final void showTags() {
		tagLayer.setVisibility(View.VISIBLE);
	}

	private void bindSound(MYActCute actCute) {
		// A sound length of zero means there is no clip, so the sound row is hidden and the play
		// button is turned off.
		if (actCute.getSoundsLength() != 0) {
			soundLayout.setVisibility(View.VISIBLE);
			playButton.setVisble(true);
			playButton.setPlayerPath(actCute.getSounds());
			playButton.setTime2(actCute.getSoundsLength());
			playButton.hideCloseButton();
		} else {
			soundLayout.setVisibility(View.GONE);
			playButton.setVisble(false);
		}
	}

	public final void bindCute(MYActCute actCute) {
		data = actCute;
		showTags();
		refreshTags(true);
		bindSound(actCute);
		// Only bindCute disables playing; replayCute and resetCute leave the play button's enabled
		// state as it was.
		playButton.setPlayEnable(false);
		ImageLoader.load(actCute.getImageUrl(), image);
	}

	/**
	 * This reads the stored data, so it works only after one of the bind methods has set it. Tags
	 * are rebuilt with true before the image reloads.
	 */
	public final void reloadCover() {
		refreshTags(true);
		ImageLoader.load(data.getImageUrl(), image);
	}

	public final void replayCute(MYActCute actCute) {
		data = actCute;
		// Playback is stopped before the sound controls are rebound to the new entry.
		SoundPlayer.playCommand("stop");
		showTags();
		reloadCover();
		bindSound(actCute);
	}

	public final void resetCute(MYActCute actCute) {
		data = actCute;
		SoundPlayer.playCommand("stop");
		showTags();
		// Passes false here, while bindCute and reloadCover pass true for the same tag-layer flag.
		refreshTags(false);
		bindSound(actCute);
		ImageLoader.load(actCute.getImageUrl(), image);
	}

	public MYSubjectTagsLayer getTagLayer() {
		return this.tagLayer;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_image:
			if (animCallback != null) {
				animCallback.onImageClick();
			}
			break;
		default:
			break;
		}
	}

	public void setAnimComplete(ImageClickListener listener) {
		animCallback = listener;
	}

}
