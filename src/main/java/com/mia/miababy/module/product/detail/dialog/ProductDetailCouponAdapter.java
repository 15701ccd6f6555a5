/*
 * Renders MYCoupon entries as ProductDetailCouponItemView rows, with an optional ThemeStyle pushed
 * into each row before its data. The coupon list starts empty and is only replaced by a non-null
 * list, and getView reuses recycled rows when the ListView offers them.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.product.detail.view.ProductDetailCouponItemView;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

public final class ProductDetailCouponAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and only replaced by non-null lists, so getCount needs no
     * null check.
     */
    private ArrayList<MYCoupon> coupons;
    private Context context;
    private ThemeStyle themeData;

    private static final int PADDING_SMALL = UiUtils.dpToPx(10.0F);
    private static final int PADDING_LARGE = UiUtils.dpToPx(15.0F);

    public ProductDetailCouponAdapter(Context context) {
        coupons = new ArrayList<>();
        this.context = context;
    }

    public final void setThemeColor(ThemeStyle themeData){
        this.themeData = themeData;
    }

    public final void setCoupons(ArrayList<MYCoupon> coupons) {
        // A null argument is ignored and the previous list stays in place.
        if(coupons == null) return;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductDetailCouponItemView itemView;
        if (convertView == null) {
            itemView = new ProductDetailCouponItemView(context);
            convertView = itemView;
        } else {
            itemView = (ProductDetailCouponItemView) convertView;
        }
        // The theme is applied only once set; without one, a recycled row keeps the colors it had
        // before.
        if(this.themeData != null){
            itemView.setThemeColor(themeData);
        }
        itemView.setData(coupons.get(position));

        return convertView;
    }
}
