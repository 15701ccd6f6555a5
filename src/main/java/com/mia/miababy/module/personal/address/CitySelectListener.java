/*
 * Opens the level-2 city picker for the province already chosen in AddressActivity, unless the
 * city field is empty and isRegionUnselected reports true for level 2.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;

final class CitySelectListener implements View.OnClickListener {

    final AddressActivity activity;

    CitySelectListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A filled city field always reopens the picker; the check matters only while it is empty.
        if (TextUtils.isEmpty(this.activity.cityEdit.getContent())
                && AddressActivity.isRegionUnselected(this.activity, 2)) {
            return;
        }
        // Lists cities by address.prov_id, so a province must already be chosen; 2 is the level
        // RegionPickListener switches on.
        this.activity.showRegionDialog(this.activity.getString(R.string.selectcity3), this.activity.regionManager.cityDao.findByProvinceId(this.activity.address.prov_id.toString()), 2);
    }
}
