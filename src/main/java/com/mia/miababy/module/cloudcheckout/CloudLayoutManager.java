/*
 * Lays out the checkout list vertically like its parent class, but children added without their
 * own layout params fill the list's width and wrap their height.
 */
package com.mia.miababy.module.cloudcheckout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CloudLayoutManager extends LinearLayoutManager {
    final CloudCheckoutActivity activity;

    CloudLayoutManager(CloudCheckoutActivity activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
