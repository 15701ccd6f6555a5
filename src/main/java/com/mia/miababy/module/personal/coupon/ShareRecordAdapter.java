/*
 * List adapter for coupon share records. addRecords grows an append-only list. createView builds
 * one CouponShareRecordItem per row and stores it as the row view's tag, so bindView can rebind
 * that holder to the record at the given position.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.ShareRecordContent;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;

public final class ShareRecordAdapter extends OrderListBaseAdapter {
    private Context context;
    private ArrayList<ShareRecordContent> records = new ArrayList<>();

    public ShareRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without removing earlier records, so successive pages accumulate; a null list makes
     * addAll throw.
     */
    public final void addRecords(ArrayList<ShareRecordContent> list) {
        this.records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy; CouponShareRecordsCallback checks it for emptiness
     * to choose between the error page and a toast.
     */
    public final ArrayList<ShareRecordContent> getRecords() {
        return this.records;
    }

    @Override
    public final View createView(int i) {
        View view;
        CouponShareRecordItem couponShareRecordItem = new CouponShareRecordItem(this.context);
        view = couponShareRecordItem.getItemView();
        view.setTag(couponShareRecordItem);
        return view;
    }

    @Override
    public final void bindView(int i, View view) {
        ((CouponShareRecordItem) view.getTag()).bindRecord(this.records.get(i));
    }

    @Override
    public final int getCount() {
        return this.records.size();
    }

    /**
     * No item object or stable id is offered, so rows are only reached by position in records.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }
}
