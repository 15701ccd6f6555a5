/*
 * Opens the top-level picker with every province; unlike the city, area and town listeners it has
 * no precondition, since level 1 depends on no earlier choice.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

import com.mia.miababy.R;

final class ProvinceSelectListener implements View.OnClickListener{
	
	final AddressActivity activity;
	
	ProvinceSelectListener(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showRegionDialog(this.activity.getString(R.string.selectpro3), this.activity.regionManager.provinceDao.findAll(), 1);
	}

}
