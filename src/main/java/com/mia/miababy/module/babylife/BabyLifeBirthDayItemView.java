/*
 * A list row showing a theme's title and the cover of its first detail entry. Tapping the cover
 * opens that entry's target URL, which is kept in the cover's tag. The MediaPlayer and the playing
 * theme are static, so all instances share them. A row bound to the playing theme animates its
 * music icon, and tapping that icon on the playing row stops playback and clears both.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class BabyLifeBirthDayItemView extends FrameLayout implements View.OnClickListener {
	// 共用的播放器
	private static MediaPlayer sharedPlayer;
	// 播放音乐的主题
	private static MYBabyCycleTheme playingTheme;
    public interface PlayingItemListener
	{
	}
	private PlayingItemListener playingListener;
	// 动态UI
	private Animation musicAnimation;
	// 当前item的Theme
	private MYBabyCycleTheme theme;
	private MYBabyCycleTheme clickTheme;
	private SimpleDraweeView coverImage;
	private ImageView musicIconView;
	private TextView titleView;

	public BabyLifeBirthDayItemView(Context context) {
		this(context, null);
	}

	public BabyLifeBirthDayItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Loaded once per view and started on the music icon in bind whenever this row holds the
		// playing theme.
		musicAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.birthday_music);
		musicAnimation.setInterpolator(new LinearInterpolator());
		setBackgroundResource(R.color.white);
		LayoutInflater.from(getContext()).inflate(R.layout.activity_baby_life_birthday_item, this);
		titleView = (TextView) findViewById(R.id.detailTitle);
		coverImage = (SimpleDraweeView) findViewById(R.id.birthImage);
		coverImage.setOnClickListener(this);
		musicIconView = (ImageView) findViewById(R.id.musicIcon);
		musicIconView.setOnClickListener(this);
	}

	public void setRegisterPlayingItem(PlayingItemListener listener) {
		this.playingListener = listener;
	}

	public final void bind(MYBabyCycleTheme cycleTheme) {
		theme = cycleTheme;
		titleView.setText(cycleTheme.title);
		// With no detail entries, the cover image and tag are cleared, which matters
		// when the view is recycled.
		if(cycleTheme.detail_info == null || cycleTheme.detail_info.isEmpty()) {
			coverImage.setImageURI((Uri) null);
			coverImage.setTag(null);
			return;
		}
		// Only the first detail entry is used. When it has no cover_pic, the image and tag stay as
		// they were.
		if (cycleTheme.detail_info.get(0).cover_pic != null) {
			ImageHelper.display(cycleTheme.detail_info.get(0).cover_pic.getUrl(), coverImage);
			coverImage.setTag(cycleTheme.detail_info.get(0).target_url);
		}
		// A reference comparison, so only the same theme object restarts the animation. Themes
		// without details return earlier and never reach this check.
		if (playingTheme == theme) {
			musicIconView.startAnimation(musicAnimation);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthImage:
			if (clickTheme != null && clickTheme.detail_info != null && !clickTheme.detail_info.isEmpty()) {
				EventTracker.onEventListEntranceItemClick(clickTheme.detail_info.get(0).target_url,clickTheme.id,clickTheme.detail_info.get(0).id);
			}
			// The tag holds the first entry's target_url, or null after a bind with no details.
			ActivityLauncher.openUrl(getContext(), (String) coverImage.getTag());
			break;
			//播放音乐按钮
			case R.id.musicIcon:
				// Stops only when the shared player exists and is playing, and this row's theme is
				// the playing one.
				if (sharedPlayer != null && sharedPlayer.isPlaying() && playingTheme == theme) {
					stopMusic();
				}
			break;
		default:
			break;
		}
	}
     //停止播放音乐
	public final void stopMusic() {
		// Requires sharedPlayer to be non-null, which onClick checks first. Clearing both statics
		// keeps any row from restarting the animation on its next bind.
		sharedPlayer.stop();
		sharedPlayer = null;
		playingTheme = null;
		musicIconView.clearAnimation();
	}
}
