/*
 * ButterKnife binding for WelfareSignView: the constructor assigns the three views from source,
 * and unbind clears them.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class WelfareSignView_ViewBinding implements Unbinder {
	private WelfareSignView target;

	public WelfareSignView_ViewBinding(WelfareSignView target, View source) {
		this.target = target;


		// Each findRequired call throws if the id is missing, and the typed lookups also throw on
		// a wrong type; the quoted text names the field in that message.
		target.mWeekIcon = Utils.findRequiredViewAsType(source, R.id.week_icon, "field 'mWeekIcon'", TextView.class);
		target.mWeekText = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'mWeekText'", TextView.class);
		target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");


	}

	@Override
	public final void unbind() {
		WelfareSignView target = this.target;
		// A second unbind throws because target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.mWeekIcon = null;
		target.mWeekText = null;
		target.mLine = null;

	}
}
