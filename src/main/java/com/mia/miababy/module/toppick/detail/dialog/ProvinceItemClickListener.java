/*
 * Handles a tap on a row of the address picker's list. It writes the chosen place into the
 * picker's addressInfo at the level of the selected tab, and renames that tab to the chosen name.
 * Choosing a province or city resets the lower levels and later tabs, then loads the next level's
 * list. Choosing an area resets the street and, when a finish listener is set, rebuilds the full
 * address text and reports the address.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.ProvinceInfo;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectView addressSelectView;

    ProvinceItemClickListener(AddressSelectView addressSelectView) {
        this.addressSelectView = addressSelectView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the picker's current items, so it must be the list the user is looking
        // at.
        ProvinceInfo bean = this.addressSelectView.items.get(position);

        TabLayout.Tab clickedTab = this.addressSelectView.tabLayout.getTabAt(this.addressSelectView.tabLayout.getSelectedTabPosition());
        clickedTab.setText(bean.name);

        int selectedTabPosition = this.addressSelectView.tabLayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            this.addressSelectView.addressInfo.prov = bean.name;
            this.addressSelectView.addressInfo.prov_id = bean.id;
            // Lower levels are reset before the city list loads, so they do not keep values chosen
            // under the old province.
            this.addressSelectView.addressInfo.resetCity();
            this.addressSelectView.resetTabsFrom(1);
            this.addressSelectView.loadData(1, this.addressSelectView.addressInfo.prov_id + "");

        } else if (selectedTabPosition == 1) {
            this.addressSelectView.addressInfo.city = bean.name;
            this.addressSelectView.addressInfo.city_id = bean.id;
            // The same order applies one level down: the area is reset, then the tabs after the
            // city tab, and then areas load by city_id.
            this.addressSelectView.addressInfo.resetArea();
            this.addressSelectView.resetTabsFrom(2);
            this.addressSelectView.loadData(2, this.addressSelectView.addressInfo.city_id + "");

        } else if (selectedTabPosition == 2) {
            this.addressSelectView.addressInfo.area = bean.name;
            this.addressSelectView.addressInfo.area_id = bean.id;
            this.addressSelectView.addressInfo.resetStreet();

            // With no finish listener, the area is stored but the address text is not rebuilt and
            // nothing is reported.
            if (this.addressSelectView.finishListener != null) {
                this.addressSelectView.addressInfo.address = this.addressSelectView.addressInfo.getAddress();
                this.addressSelectView.finishListener.onAddressSelected(this.addressSelectView.addressInfo);
            }
        }
    }
}
