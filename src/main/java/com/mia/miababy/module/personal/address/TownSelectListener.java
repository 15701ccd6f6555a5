/*
 * Opens the level-4 town picker for the area already chosen in AddressActivity, unless the town
 * field is empty and isRegionUnselected reports true for level 4.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;

final class TownSelectListener implements View.OnClickListener {

    final AddressActivity activity;

    TownSelectListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A filled town field always reopens the picker; the check matters only while it is empty.
        if (TextUtils.isEmpty(this.activity.townEdit.getContent())
                && AddressActivity.isRegionUnselected(this.activity, 4)) {
            return;
        }
        // Lists towns by address.area_id, so an area must already be chosen; 4 is the level
        // RegionPickListener switches on.
        this.activity.showRegionDialog(this.activity.getString(R.string.select_town3), this.activity.regionManager.townDao.listTowns(this.activity.address.area_id.toString()), 4);
    }
}
