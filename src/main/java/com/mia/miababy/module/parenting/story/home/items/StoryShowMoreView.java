/*
 * Vertical row that only inflates the show-more layout into itself and has no data or click
 * handling of its own.
 */
package com.mia.miababy.module.parenting.story.home.items;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.R;

public class StoryShowMoreView extends LinearLayout {
	public StoryShowMoreView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.parenting_sotry_show_more_item, this);
	}
}
