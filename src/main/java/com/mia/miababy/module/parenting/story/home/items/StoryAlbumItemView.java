/*
 * Card view for one story album. The constructor inflates the layout, sets the background and
 * caches the child views. setData fills in the cover, title, story count and listen count from a
 * StoryAlbum and keeps that album. A click opens the album screen using the kept album's id, so
 * setData must have received a non-null album before the card can be clicked.
 */
package com.mia.miababy.module.parenting.story.home.items;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.StoryAlbum;
import com.mia.miababy.utils.ActivityLauncher;

public class StoryAlbumItemView extends LinearLayout implements View.OnClickListener {
	private SimpleDraweeView image;
	private TextView title;
	private TextView albumNumber;
	private TextView listenedNumber;

	private StoryAlbum album;

	public StoryAlbumItemView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.parenting_sotry_album_item, this);
		this.setBackgroundResource(R.drawable.parenting_story_rectangle_bg);
		image = findViewById(R.id.image);
		title = findViewById(R.id.title);
		albumNumber = findViewById(R.id.album_number);
		listenedNumber = findViewById(R.id.listened_number);

		this.setOnClickListener(this);
	}

	public void setData(StoryAlbum data) {
		// Null input returns early, so the views and the kept album stay as they were.
		if (data == null) {
			return;
		}
		this.album = data;

		// The aspect ratio comes from the same pic_info as the URL, so the drawee is sized for the
		// image it is about to load.
		image.setAspectRatio(data.pic_info.getAspectRatio());
		ImageHelper.display(data.pic_info.getUrl(), image);
		title.setText(data.title);
		// story_num is formatted into the parent_story_number string resource, so the resource's
		// placeholder must match its type.
		albumNumber.setText(String.format(getContext().getString(R.string.parent_story_number), data.story_num));
		listenedNumber.setText(data.listen_count_desc);
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openStoryAlbum(getContext(), album.id);
	}
}
