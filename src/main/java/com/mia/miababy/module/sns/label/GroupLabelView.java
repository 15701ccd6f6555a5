/*
 * Renders one label as a single-line, clickable pill whose text color follows the selected state.
 * setLabel fills in the text and an optional hot icon. A click logs a tracking event and passes
 * the label to the registered listener.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.analytics.EventTracker;

public class GroupLabelView extends TextView implements View.OnClickListener {

	private static final int HORIZONTAL_PADDING = UiUtils.dpToPx(13.0f);
	private static final int VERTICAL_PADDING = UiUtils.dpToPx(8.0f);
	private static final int DRAWABLE_PADDING = UiUtils.dpToPx(5.0f);

	private MYLabel label;
	private OnLabelClickListener listener;

	public GroupLabelView(Context context) {
		this(context, null);
	}

	public GroupLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.group_label_bg_selector);
		this.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
		this.setCompoundDrawablePadding(DRAWABLE_PADDING);
		this.setOnClickListener(this);
		this.setSingleLine();
		this.setEllipsize(TextUtils.TruncateAt.END);
		this.setTextSize(13);
		this.setTextColor(getTextColor());
	}

	public void setOnLabelClickListener(OnLabelClickListener listener) {
		this.listener = listener;
	}

	public void setLabel(MYLabel label) {
		this.label = label;
		// A null label is stored, but the text and icon shown from an earlier binding stay in
		// place.
		if (label == null) {
			return;
		}
		this.setText(label.title);
		// Only hot labels get a right-side icon, and passing 0 clears any icon left from an
		// earlier binding.
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, label.isHot() ? R.drawable.group_label_hot : 0, 0);
	}

	@Override public void onClick(View v) {
		// Without a listener, a click neither tracks nor notifies. With one, a null label skips
		// tracking but is still passed on.
		if (this.listener != null) {
			if (this.label != null) {
				EventTracker.onEventGroupTagClick(this.label.getId(), this.label.title);
			}
            this.listener.onLabelClick(label);
		}
	}

	public interface OnLabelClickListener {
		void onLabelClick(MYLabel label);
	}

	private static ColorStateList getTextColor(){
		// The first matching state wins, so the empty state set acts as the default: selected text
		// uses the app color and every other state uses a fixed opaque color.
		return new ColorStateList(new int[][]{{android.R.attr.state_selected}, new int[]{}},
				new int[]{UiUtils.getColor(R.color.app_color), 0xff222222});
	}
}
