/*
 * Holds one package row's four text views, so each one is looked up only when the row is inflated.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.widget.TextView;

public final class PackageItemViewHolder {
    public TextView reduceView;
    public TextView priceNoticeView;
    public TextView priceView;
    public TextView titleView;
}
