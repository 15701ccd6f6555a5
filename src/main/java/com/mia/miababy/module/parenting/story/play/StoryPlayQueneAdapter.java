/*
 * Binds each StoryMusicDescriptionCompat row of the queue list, showing its 1-based number, title
 * and duration. It compares the row's media id with the shared controller's current metadata to
 * get a status. Status 3 means current and playing, and shows and starts the animated image.
 * Status 2 means current in any other non-stopped state, and shows a static playing frame. Status
 * 0 covers all other rows and shows the row number. The status is read at bind time, so the owning
 * fragment redraws rows with notifyDataSetChanged when playback changes.
 */
package com.mia.miababy.module.parenting.story.play;

import android.graphics.drawable.Animatable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.StoryMusicDescriptionCompat;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.utils.TextViewUtils;

import java.util.List;

public class StoryPlayQueneAdapter extends BaseQuickAdapter {

	@Override
	protected void convert(BaseViewHolder helper, Object data) {
		StoryMusicDescriptionCompat item = (StoryMusicDescriptionCompat) data;

		ImageView queneState = (ImageView) helper.getView(R.id.queneState);
		TextView queneNum = (TextView) helper.getView(R.id.queneNum);
		TextView storyTitle = (TextView) helper.getView(R.id.storyTitle);
		TextView storyDur = (TextView) helper.getView(R.id.storyDur);
		SimpleDraweeView pic = (SimpleDraweeView) helper.getView(R.id.image);
		// Reloaded on every bind, so case 3 below can start the animatable of this image's
		// controller once one is available.
		ImageHelper.display("res:///2131232916", pic);

		// getLayoutPosition is 0-based, so the first row shows "1".
		helper.setText(R.id.queneNum, String.valueOf(helper.getLayoutPosition()+1));
		TextViewUtils.setTextOrFallback(storyTitle, item.storyTitle, "");
		// Duration is in milliseconds. For example, 185000 becomes 185 seconds, which is formatted
		// as "03:05".
		TextViewUtils.setTextOrFallback(storyDur, String.valueOf(DateUtils.formatElapsedTime(item.duration/1000L)), "");

		int play_status = 0;
		if (StoryPlayController.getInstance() != null) {
			MediaMetadataCompat currentMetadata = StoryPlayController.getInstance().getMetadata();

			if(currentMetadata != null) {
				String mediaId = currentMetadata.getDescription().getMediaId();
				if(item.mediaID.equals(mediaId)) {
					PlaybackStateCompat currentState = StoryPlayController.getInstance().getPlaybackState();
					// A stopped current item stays at status 0 and shows its number like any other
					// row.
					if(currentState != null && currentState.getState() !=PlaybackStateCompat.STATE_STOPPED) {
						if(currentState.getState() ==PlaybackStateCompat.STATE_PLAYING) {
							play_status = 3;
						}else {
							play_status =2;
						}
					}
				}
			}


			switch(play_status) {
				case 2:
					pic.setVisibility(View.INVISIBLE);
					queneState.setImageResource(R.drawable.parenting_story_play_quene_playing_anim_1);
					queneState.setVisibility(View.VISIBLE);
					queneNum.setVisibility(View.INVISIBLE);
					break;
				case 3:
					pic.setVisibility(View.VISIBLE);
					DraweeController controller = pic.getController();
					if (controller != null) {
						Animatable animatable = controller.getAnimatable();
						if (animatable != null) {
							animatable.start();
						}
					}
					queneState.setVisibility(View.INVISIBLE);
					queneNum.setVisibility(View.INVISIBLE);
					break;
				default:
					pic.setVisibility(View.INVISIBLE);
					queneState.setVisibility(View.INVISIBLE);
					queneNum.setVisibility(View.VISIBLE);
					break;
			}

		}else {
			// Without a controller, the number is shown and the image's visibility is left as the
			// recycled view had it.
			queneState.setVisibility(View.INVISIBLE);
			queneNum.setVisibility(View.VISIBLE);
		}
	}

	public StoryPlayQueneAdapter(List data) {
		// Every row uses the parenting_story_play_quene_item layout.
		super(R.layout.parenting_story_play_quene_item,data);
	}
}
