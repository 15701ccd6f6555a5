/*
 * Reloads the address picker's list when one of its first three tabs is selected, passing the
 * level index and the parent id that level is loaded by.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.support.design.widget.TabLayout;

final class AddressTabListener implements TabLayout.OnTabSelectedListener {
    final AddressSelectView addressSelectView;

    AddressTabListener(AddressSelectView addressSelectView) {
        this.addressSelectView = addressSelectView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs 0 and 1 both pass prov_id, and tab 2 passes city_id. Each id becomes a string by
        // concatenation with "", so an id of 11 becomes "11". Any other position loads nothing.
        int position = tab.getPosition();
        if (position == 0) {
            this.addressSelectView.loadData(0, this.addressSelectView.addressInfo.prov_id + "");

        } else if (position == 1) {
            this.addressSelectView.loadData(1, this.addressSelectView.addressInfo.prov_id + "");

        } else if (position == 2) {
            this.addressSelectView.loadData(2, this.addressSelectView.addressInfo.city_id + "");

        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

}
