/*
 * List adapter over exchanged coupons that keeps every loaded page in memory and renders each
 * coupon through a MemberExchangedNewItem built with the adapter's context and column count. Views
 * are reused through a holder stored as the view's tag, and getItemId is the position.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MemberExchangedCoupon;

import java.util.ArrayList;

public final class ExchangedCouponAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MemberExchangedCoupon> coupons = new ArrayList<>();
    private int columns;

    /**
     * Creating a holder builds its item view at once; getView then links the two through setTag.
     */
    public final class CouponItemHolder {
        public MemberExchangedNewItem itemView = new MemberExchangedNewItem(ExchangedCouponAdapter.this.context, ExchangedCouponAdapter.this.columns);
    }

    public ExchangedCouponAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    public final void addCoupons(ArrayList<MemberExchangedCoupon> list) {
        if (list != null && !list.isEmpty()) {
            this.coupons.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the list; CouponRecordCallback calls it just before addCoupons, which
     * notifies once non-empty rows arrive.
     */
    public final void clear() {
        this.coupons.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.coupons.isEmpty();
    }

    @Override
    public final int getCount() {
        return this.coupons.size();
    }

    private MemberExchangedCoupon getCoupon(int position) {
        return this.coupons.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getCoupon(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CouponItemHolder holder;
        View itemView;
        // A recycled convertView carries its holder as tag, because every view this method returns
        // was tagged in this branch.
        if (convertView == null) {
            holder = new CouponItemHolder();
            itemView = holder.itemView;
            itemView.setTag(holder);
        } else {
            holder = (CouponItemHolder) convertView.getTag();
            itemView = convertView;
        }
        MemberExchangedCoupon coupon = getCoupon(position);
        holder.itemView.bind(coupon);
        return itemView;
    }
}
