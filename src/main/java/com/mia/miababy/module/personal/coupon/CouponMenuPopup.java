/*
 * Drop-down menu with two fixed rows, shown under a given view. The constructor inflates the list
 * layout, wraps it in a wrap-content PopupWindow, and wires a private adapter and a
 * CouponMenuItemClickListener. That listener reads the context, url and popupWindow fields
 * directly. setUrl has to be called before the second row is clicked, because that row opens
 * whatever url holds at that moment.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.miababy.R;

public final class CouponMenuPopup {
    private ListView listView;
    /**
     * Package-visible so the item click listener can dismiss the popup after it handles a row.
     */
    PopupWindow popupWindow;
    Context context;
    String url;

    public CouponMenuPopup(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.coupon_popup_window_list_view, null);
        // Having a background drawable lets outside touches and the back key dismiss the popup.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        // Being focusable lets the popup receive key events, including the back key.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.listView = contentView.findViewById(R.id.popup_window_listView);
        this.listView.setAdapter(new CouponMenuAdapter());
        this.listView.setOnItemClickListener(new CouponMenuItemClickListener(this));
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void showBelow(View view) {
        this.popupWindow.showAsDropDown(view);
    }

    /**
     * View holder stored in each row's tag, so a recycled row skips findViewById.
     */
    final class CouponMenuItemHolder {
        TextView textView;

        CouponMenuItemHolder() {
        }
    }

    private final class CouponMenuAdapter extends BaseAdapter {
        private String[] items;

        private CouponMenuAdapter() {
            // Row order must match the positions handled in CouponMenuItemClickListener: index 0
            // leads to the share records and index 1 to the stored url.
            this.items = new String[]{"分享记录", "使用说明"};
        }

        public final int getCount() {
            return this.items.length;
        }

        /**
         * getItem returns null and getItemId returns 0 because the click listener uses only the
         * position.
         */
        public final Object getItem(int position) {
            return null;
        }

        public final long getItemId(int position) {
            return 0;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            CouponMenuItemHolder couponMenuItemHolder;
            if (convertView == null) {
                convertView = View.inflate(CouponMenuPopup.this.context, R.layout.coupon_popup_window_item_view, null);
                couponMenuItemHolder = new CouponMenuItemHolder();
                couponMenuItemHolder.textView = convertView.findViewById(R.id.popup_window_text);
                convertView.setTag(couponMenuItemHolder);
            } else {
                couponMenuItemHolder = (CouponMenuItemHolder) convertView.getTag();
            }
            couponMenuItemHolder.textView.setText(this.items[position]);
            return convertView;
        }

    }
}
