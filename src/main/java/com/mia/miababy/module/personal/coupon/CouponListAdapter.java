/*
 * Adapter behind the coupon lists. Fragments append pages with addCoupons and check for emptiness
 * through getCoupons, and getView renders each entry in a reused CouponView.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYCoupon;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
    private ArrayList<MYCoupon> coupons;
    private Context context;
    /**
     * Starts true; markUnavailable switches it off, and nothing in this class turns it back on.
     */
    private boolean available;

    public CouponListAdapter(Context context) {
        this.coupons = new ArrayList<>();
        this.available = true;
        this.context = context;
    }

    public final int getCount() {
        return this.coupons.size();
    }

    public final Object getItem(int position) {
        return this.coupons.get(position);
    }

    /**
     * The row position doubles as the row id.
     */
    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new CouponView(this.context);
        }
        CouponView couponView = (CouponView) convertView;
        // The use button is hidden on every bind, including binds of recycled views.
        couponView.hideUseButton();
        couponView.setCoupon(this.coupons.get(position));
        // Only the first row shows the first mark. Hiding it on other rows matters because a
        // recycled view may have been row 0.
        if (position == 0) {
            couponView.showFirstMark();
        } else {
            couponView.hideFirstMark();
        }
        if (!this.available) {
            couponView.setCouponNotAvailableState(this.available);
        }
        return convertView;
    }

    public final void addCoupons(ArrayList<MYCoupon> coupons) {
        // Appends to the end, so earlier pages keep their positions.
        this.coupons.addAll(coupons);
    }

    public final ArrayList<MYCoupon> getCoupons() {
        // Returns the adapter's own list, which the request callbacks read to choose between a
        // toast and a full error page.
        return this.coupons;
    }

    public final void markUnavailable() {
        this.available = false;
    }

}
