package com.mia.miababy.module.virtualservice.detail;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class ServiceProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ServiceProductInfoActivity activity;

    ServiceProductItemClickListener(ServiceProductInfoActivity serviceproductinfoactivity) {
        activity = serviceproductinfoactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        ActivityLauncher.openServiceProductInfo(activity, ((MYServiceProductInfo) adapterview.getAdapter().getItem(position)).id);
    }
}
