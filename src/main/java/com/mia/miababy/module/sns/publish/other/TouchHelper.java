package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.sns.publish.tag.TagChangeListener;

/**
 * The hint over the filter bar that tapping the photo adds a tag; it goes at the first touch on the
 * photo.
 */
final class TouchHelper {
	final Context context;
	final View container;
	private TextView hintView;

	TouchHelper(Context context, TagChangeListener listener, View container) {
		this.context = context;
		this.container = container;
	}

	final void init() {
		hintView = new TextView(context);
		hintView.setText(R.string.camera_filter_tip);
		hintView.setTextColor(0xFFFFFFFF);
		hintView.setBackgroundColor(0x99000000);
		int padding = UiUtils.dpToPx(8f);
		hintView.setPadding(padding, padding, padding, padding);
		hintView.setGravity(Gravity.CENTER);
		((ViewGroup) container).addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	final void hide() {
		if (hintView != null) {
			hintView.setVisibility(View.GONE);
		}
	}
}
