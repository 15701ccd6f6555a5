/*
 * Single-line clickable label chip that shows an MYLabel title, adds a right-side icon for hot
 * labels and colors its text by selection state. A click first logs an analytics event and then
 * reports the label to the optional listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.util.AnalyticsUtil;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class GroupLabelView extends TextView implements View.OnClickListener {

	private static final int PADDING_HORIZONTAL = UiUtils.dpToPx(13.0f);
	private static final int PADDING_VERTICAL = UiUtils.dpToPx(8.0f);
	private static final int ICON_SPACING = UiUtils.dpToPx(5.0f);

	private MYLabel mLabel;
	private OnLabelClickListener mClickListener;

	public interface OnLabelClickListener {
		void onLabelClick(GroupLabelView view, MYLabel label);
	}

	public GroupLabelView(Context context) {
		this(context, null);
	}

	public GroupLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(2130838920);
		setPadding(PADDING_HORIZONTAL, PADDING_VERTICAL, PADDING_HORIZONTAL, PADDING_VERTICAL);
		setCompoundDrawablePadding(ICON_SPACING);
		setOnClickListener(this);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
		setTextSize(13);
		setTextColor(getTextColor());
		CalligraphyUtils.applyFontToTextView(context, this, CalligraphyConfig.get().getFontPath());
	}

	/**
	 * The selected state gets a color resource and the empty state set, which matches every other
	 * state, gets a fixed color; the empty set must stay last because the first matching entry
	 * wins.
	 */
	private static ColorStateList getTextColor() {
		int[][] states = new int[2][];
		int[] colors = {
			UiUtils.getColor(2131361824),
			0xff222222
		};

		states[0] = new int[] { android.R.attr.state_selected };
		states[1] = new int[] { };
		return new ColorStateList(states, colors);
	}

	@Override
	public void onClick(View v) {
		if (mClickListener != null) {
			// Analytics fire only when a listener is set.
			AnalyticsUtil.onEventGroupTagClick(mLabel.getId(), mLabel.title);
			mClickListener.onLabelClick(this, mLabel);
		}
	}

	public void setLabel(MYLabel label) {
		mLabel = label;
		// A null label is stored, but the old text and icon stay on screen.
		if (label != null) {
			setText(label.title);
			// Id 0 clears the right icon, so a reused view does not keep a previous hot marker.
			int iconRes = label.isHot() ? 2130838922 : 0;
			setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
		}
	}

	public void setOnLabelClickListener(OnLabelClickListener l) {
		mClickListener = l;
	}
}
