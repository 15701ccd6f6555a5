/*
 * Opens the product info page for a tapped item. The item is read back from the clicked list's
 * adapter at the tapped position, so that adapter must return MYServiceProductInfo objects. The
 * item's id is then passed to the launcher.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class ServiceProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ServiceProductInfoActivity activity;

    ServiceProductItemClickListener(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ActivityLauncher.openServiceProductInfo(activity, ((MYServiceProductInfo) adapterView.getAdapter().getItem(position)).id);
    }
}
