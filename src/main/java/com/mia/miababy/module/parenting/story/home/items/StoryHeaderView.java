/*
 * Section header for the story home list, holding one text view. setIsAlbumsHeader gives it 30dp
 * top and 6dp bottom padding and picks either the album title or the recommended title.
 */
package com.mia.miababy.module.parenting.story.home.items;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class StoryHeaderView extends LinearLayout {
	private TextView titleView;

	public StoryHeaderView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.parenting_sotry_header_item, this);
		titleView = findViewById(R.id.text);
	}

	public void setIsAlbumsHeader(boolean isAlbums) {
		// Padding is set on every call, converted from dp to pixels for the current screen.
		titleView.setPadding(0, UiUtils.dpToPx(30.0F), 0, UiUtils.dpToPx(6.0F));
		if (isAlbums) {
			titleView.setText(R.string.parent_story_album);
		} else {
			titleView.setText(R.string.recommended_for_you);
		}
	}
}
