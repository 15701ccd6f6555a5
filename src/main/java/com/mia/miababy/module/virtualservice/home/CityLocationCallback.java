/*
 * Location handler for the service home screen. When the located city differs from the fragment's
 * current city, it shows a dialog asking whether to switch. The dialog's confirm button hands the
 * new city to CitySwitchConfirmListener.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.LocationUtils;

final class CityLocationCallback extends LocationUtils.EmptyLocationCallback {
    final ServiceHomeFragment fragment;

    CityLocationCallback(ServiceHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLocationFound(MYLocation myLocation) {
        // Does nothing when the fragment is detached, when no city was found, or when
        // MYCity.equals reports the same city.
        if (this.fragment.getActivity() != null && myLocation != null && myLocation.city != null && !this.fragment.city.equals(myLocation.city)) {
            ServiceHomeFragment fragment = this.fragment;
            MYCity location = myLocation.city;
            MYAlertDialog dialog = new MYAlertDialog(fragment.getActivity(), R.string.service_home_switch_city_alert_title);
            dialog.setMessage(ResourceStrings.getString(R.string.service_home_switch_city_alert_message, location.name));
            // Cancel has no listener, so declining leaves the current city unchanged.
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.setPositiveButton(R.string.service_home_switch_city_alert_action, new CitySwitchConfirmListener(fragment, location));
            dialog.show();
        }
    }
}
