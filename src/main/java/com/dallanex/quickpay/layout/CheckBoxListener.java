/*
 * Swaps the checkbox drawable each time its checked state changes, and logs an analytics event
 * either way. The checked drawable is the id given to the constructor. The unchecked one is looked
 * up by resource name on every change.
 */
package com.dallanex.quickpay.layout;

import android.widget.CompoundButton;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.util.ResourceUtil;

class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Resource id of the drawable shown while checked; the creator supplies it.
	 */
	private int drawableId;
	final UmpPayElementsInputView owner;
	
	CheckBoxListener(UmpPayElementsInputView umpPayElementsInputView, int id) {
		this.owner=umpPayElementsInputView;
		drawableId =id;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {

			owner.checkBox.setButtonDrawable(drawableId);
			AgentUtil
					.onEvent(	owner.context,
							LogTag.getTag(UmpPayElementsInputView.class),
							"", "",
							false);

		} else {
			owner.checkBox.setButtonDrawable(ResourceUtil
							.getDrawableId(owner.context, "ump_checkbox_normal"));
			AgentUtil
					.onEvent(	owner.context,
							LogTag.getTag(UmpPayElementsInputView.class),
							"", "",
							false);

		}
	}

}
