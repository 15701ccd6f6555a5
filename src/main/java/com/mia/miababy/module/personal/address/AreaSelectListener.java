/*
 * Opens the level-3 area picker for the city already chosen in AddressActivity, unless the area
 * field is empty and isRegionUnselected reports true for level 3.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;

final class AreaSelectListener implements View.OnClickListener {

    final AddressActivity activity;

    AreaSelectListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A filled area field always reopens the picker; the check matters only while it is empty.
        if (TextUtils.isEmpty(this.activity.areaEdit.getContent())
                && AddressActivity.isRegionUnselected(this.activity, 3)) {
            return;
        }
        // Lists areas by address.city_id, so a city must already be chosen; 3 is the level
        // RegionPickListener switches on.
        this.activity.showRegionDialog(activity.getResources().getString(R.string.selectarea3), this.activity.regionManager.cityAreaDao.listCityAreas(this.activity.address.city_id.toString()), 3);
    }

}
