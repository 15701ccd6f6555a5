/*
 * On click, opens the WeChat pay identify screen through ActivityLauncher, using the fragment's
 * current activity, which is null while the fragment is detached.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ProductOrderClickListener implements View.OnClickListener {

    final ProductOrderListInfoFragment fragment;

    ProductOrderClickListener(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openWeChatPayIdentify(fragment.getActivity());
    }
}
