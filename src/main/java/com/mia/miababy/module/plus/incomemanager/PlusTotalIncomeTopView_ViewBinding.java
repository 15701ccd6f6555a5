/*
 * Binds the date icon, tab layout and rl container of PlusTotalIncomeTopView from its inflated
 * layout and clears them on unbind.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.mia.miababy.R;

public class PlusTotalIncomeTopView_ViewBinding implements Unbinder {
	private PlusTotalIncomeTopView target;

	public PlusTotalIncomeTopView_ViewBinding(PlusTotalIncomeTopView target, View source) {
		this.target = target;

		// Required lookups, so the layout must contain these ids with these view types.
		target.date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", ImageView.class);
		target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.rl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
	}

	@Override
	public final void unbind() {
		PlusTotalIncomeTopView target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.date = null;
		target.tabLayout = null;
		target.rl = null;
	}
}
