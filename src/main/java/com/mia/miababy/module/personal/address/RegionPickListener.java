/*
 * Applies one choice from a region dialog to AddressActivity's address and form fields, for levels
 * 1 to 4: province, city, area and town. Each pick stores the chosen id both as a string and as
 * the id field, and shows the chosen name. It then clears the text and string field of every lower
 * level and opens the next level's dialog filtered by the new id, so choices cascade down to the
 * town. Level 4 ends the chain without a new dialog.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.R;
import com.mia.miababy.model.ProvinceInfo;

import java.util.List;

final class RegionPickListener implements DialogInterface.OnClickListener{
    
    final AddressActivity activity;
    /**
     * Which field set this dialog fills: 1 province, 2 city, 3 area, 4 town; any other value only
     * dismisses the dialog.
     */
    final int level;
    /**
     * The list shown in the dialog; each element is cast to ProvinceInfo, and which must index
     * into it.
     */
    final List regions;
    
    RegionPickListener(AddressActivity activity, int level, List regions) {
        this.activity = activity;
        this.level = level;
        this.regions = regions;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        // Dismissed first, so the next level's dialog opened below does not stack on top of this
        // one.
        dialogInterface.dismiss();
        switch (this.level) {
            case 1:
                // Example: a province with id 11 sets prov to "11" and prov_id to 11, then cities
                // are listed for "11".
                this.activity.address.prov = "" + ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.address.prov_id = ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.provinceEdit.setEditTextContent(((ProvinceInfo) this.regions.get(which)).name);
                // City, area and town are cleared because they belonged to the previous province.
                this.activity.cityEdit.setEditTextContent("");
                this.activity.address.city = null;
                this.activity.areaEdit.setEditTextContent("");
                this.activity.address.area = null;
                this.activity.townEdit.setEditTextContent("");
                this.activity.address.town = null;

                // Opens the city dialog right away for the new prov_id, at level 2.
                this.activity.showRegionDialog(this.activity.getString(R.string.selectcity3), this.activity.regionManager.cityDao.findByProvinceId(this.activity.address.prov_id.toString()), 2);
                break;
            case 2:
                this.activity.address.city = "" + ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.address.city_id = ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.cityEdit.setEditTextContent(((ProvinceInfo) this.regions.get(which)).name);
                // Area and town are cleared because they belonged to the previous city.
                this.activity.areaEdit.setEditTextContent("");
                this.activity.address.area = null;
                this.activity.townEdit.setEditTextContent("");
                this.activity.address.town = null;

                // Opens the area dialog right away for the new city_id, at level 3.
                this.activity.showRegionDialog(this.activity.getString(R.string.selectarea3), this.activity.regionManager.cityAreaDao.listCityAreas(this.activity.address.city_id.toString()), 3);
                break;
            case 3:
                this.activity.address.area = "" + ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.address.area_id = ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.areaEdit.setEditTextContent(((ProvinceInfo) this.regions.get(which)).name);
                // Only the town is below an area, so only it is cleared.
                this.activity.townEdit.setEditTextContent("");
                this.activity.address.town = null;

                // Last cascading step: the town list is filtered by the new area_id.
                this.activity.showRegionDialog(this.activity.getString(R.string.select_town3), this.activity.regionManager.townDao.listTowns(this.activity.address.area_id.toString()), 4);
                break;
            // Town is the deepest level, so no further dialog opens.
            case 4:
                this.activity.address.town = "" + ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.address.town_id = ((ProvinceInfo) this.regions.get(which)).id;
                this.activity.townEdit.setEditTextContent(((ProvinceInfo) this.regions.get(which)).name);
                break;

        }
    }

}
