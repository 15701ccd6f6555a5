package com.mia.miababy.module.sns.publish.tag;

import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPoint;

/**
 * The inside of a tag: its dot and its name. A left tag has the dot on its left with the name
 * growing rightwards, a right tag the other way round; the dot's place in the photo is what the
 * tag's position is.
 */
final class TagPositioner {
	private TagView tagView;
	private View dotView;
	private TextView nameView;
	private boolean left = true;

	final void attach(TagView view) {
		tagView = view;
		dotView = view.findViewById(R.id.tag_dot);
		nameView = (TextView) view.findViewById(R.id.tag_name);
	}

	final void onLeft() {
		left = true;
		tagView.removeView(dotView);
		tagView.addView(dotView, 0);
	}

	final void onRight() {
		left = false;
		tagView.removeView(dotView);
		tagView.addView(dotView);
	}

	final void refresh(MYPoint point, boolean showingTip) {
		nameView.setText(point.getTagName());
		nameView.setVisibility(point.isShowTag() ? View.VISIBLE : View.GONE);
	}

	final void release() {
		tagView = null;
	}

	/**
	 * The dot's place as fractions of the photo's width and height, "x;y"; the dot sits 22dp in
	 * from the tag's near edge and 11.5dp below its top, as TagView places it.
	 */
	final String getPositionValue(View parent) {
		boolean shown = tagView.point != null && tagView.point.isShowTag();
		int offsetX = shown ? UiUtils.dpToPx(22f) : 0;
		int offsetY = shown ? UiUtils.dpToPx(11.5f) : 0;
		float x = left ? tagView.getLeft() + offsetX : tagView.getRight() - offsetX;
		float y = tagView.getTop() + offsetY;
		return x / Math.max(1, parent.getWidth()) + ";" + y / Math.max(1, parent.getHeight());
	}
}
