/*
 * Confirm button of the city-switch dialog. It applies the chosen city to the service home
 * fragment, passing true as applyCity's second argument, and then closes the dialog.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.DialogInterface;

import com.mia.miababy.model.MYCity;

final class CitySwitchConfirmListener implements DialogInterface.OnClickListener {
    final ServiceHomeFragment fragment;
    final MYCity city;

    CitySwitchConfirmListener(ServiceHomeFragment fragment, MYCity city) {
        this.fragment = fragment;
        this.city = city;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.applyCity(this.city, true);
        dialog.dismiss();
    }
}
