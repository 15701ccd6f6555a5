/*
 * A bottom-anchored dialog that lists two coupon sets behind one PageLoadingView. show resets the
 * two flags and starts two requests. CouponListCallback and SuningCouponCallback fill coupons and
 * suningCoupons and, once both flags are set, build listItems as plain coupons, a TitleItem
 * header, then suning coupons. CouponAdapter draws listItems as coupon or title rows, and a coupon
 * received in a row comes back through onCouponReceived. setItemInfo must come before show,
 * because both requests read itemCode, itemPrice and marketingType.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.product.detail.view.ProductDetailCouponItemView;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

public final class SuningReceiveCouponDialog extends Dialog implements View.OnClickListener, PageLoadingView.OnErrorRefreshClickListener, ProductDetailCouponItemView.OnCouponReceiveListener {

    private Context context;
    private TextView closeView;
    private TextView titleView;
    private ListView listView;
    /**
     * Package-private so both callbacks can switch it between content and network error.
     */
    PageLoadingView loadingView;
    private ThemeStyle themeData;
    private String itemCode;
    private String itemPrice;
    private String marketingType;
    /**
     * Package-private so the callbacks can call notifyDataSetChanged after filling listItems.
     */
    CouponAdapter adapter;

    /**
     * State shared with the two callbacks: they append to these lists and read the flags, which
     * each callback raises in its onStart.
     */
    ArrayList<MYCoupon> coupons = new ArrayList<>();
    ArrayList<MYCoupon> suningCoupons = new ArrayList<>();
    ArrayList<MYData> listItems = new ArrayList<>();
    boolean couponsLoaded;
    boolean suningCouponsLoaded;

    public SuningReceiveCouponDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;

        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.product_detail_suning_receive_coupon);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = UiUtils.getDisplayWidth();
        p.height = UiUtils.getRealDisplayHeight() / 3 * 2;

        titleView = (TextView) findViewById(R.id.dialog_title);
        loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        listView = (ListView) findViewById(R.id.listview);
        // The list is the loading view's content, and it stays in the loading state until a
        // callback shows content or an error.
        loadingView.setContentView(listView);
        loadingView.showLoading();
        loadingView.setOnErrorRefreshClickListener(this);
        closeView = (TextView) findViewById(R.id.product_detail_coupon_dialog_close);
        closeView.setOnClickListener(this);

        this.adapter = new CouponAdapter();
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorRefreshClick() {
        // A retry repeats only the plain-coupon request; the suningAvailableCoupon request is not
        // sent again.
        requestCoupons();
    }

    @Override
    public void show() {
        super.show();
        // Each flag is cleared just before its own request, so the merge waits for this round's
        // onStart calls.
        couponsLoaded = false;
        this.requestCoupons();
        suningCouponsLoaded = false;
        SuningCouponCallback callback = new SuningCouponCallback(SuningReceiveCouponDialog.this);
        BaseApi.ApiParam codeParam = new BaseApi.ApiParam("item_code", this.itemCode);
        BaseApi.ApiParam priceParam = new BaseApi.ApiParam("item_price", this.itemPrice);
        // marketing_type is sent only when it is non-empty; otherwise the request carries just
        // item_code and item_price.
        if (!TextUtils.isEmpty(this.marketingType)) {
            CouponApi.getHostWithParams("/item/suningAvailableCoupon/", CouponList.class, callback, codeParam, priceParam, new BaseApi.ApiParam("marketing_type", this.marketingType));
            return;
        }
        CouponApi.getHostWithParams("/item/suningAvailableCoupon/", CouponList.class, callback, codeParam, priceParam);
    }

    private void requestCoupons() {
        CouponApi.receiveSuningCoupon(this.itemCode, this.itemPrice, this.marketingType, new CouponListCallback(SuningReceiveCouponDialog.this));
    }

    public void setItemInfo(String itemCode, String itemPrice, String marketingType) {
        this.itemCode = itemCode;
        this.itemPrice = itemPrice;
        this.marketingType = marketingType;
    }

    @Override
    public void setTitle(int titleRes) {
        titleView.setText(getContext().getString(titleRes));
    }

    public final void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Stays null until setOnDataChangedListener is called, and onCouponReceived checks for null
     * before using it.
     */
    private OnDataChangedListener listener;

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_coupon_dialog_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCouponReceived(MYCoupon coupon) {
        // A null coupon is ignored completely, and the listener is not told.
        if (coupon == null) return;
        if (listener != null) {
            listener.onDataChanged();
        }
        // Matches by coupon_batchcode and copies the receive state to every plain coupon with that
        // batch code; the received coupon's batch code must be non-null because equals is called
        // on it.
        for (MYCoupon bean : coupons) {
            if (coupon.coupon_batchcode.equals(bean.coupon_batchcode)) {
                bean.if_receive = coupon.if_receive;
                bean.user_receive_total = coupon.user_receive_total;
            }
        }
        coupon.is_receive_suning_coupon = true;
        // Only the first received coupon, when suningCoupons is empty, inserts the header at index
        // coupons.size(), right after the plain coupons. Example: with 3 plain coupons in
        // listItems, the header goes to 3 and the coupon to 4.
        if (suningCoupons.isEmpty()) {
            this.listItems.add(this.coupons.size(), new TitleItem("当前可用的券"));
            this.suningCoupons.add(coupon);
        }
        // Every received coupon is appended at the end of listItems, whether or not a header was
        // added.
        this.listItems.add(coupon);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A header row; it is not a MYCoupon, so CouponAdapter gives it titleViewType.
     */
    final class TitleItem extends MYData {
        public String title;
        public TitleItem(String title) {
            this.title = title;
        }
    }

    final class CouponAdapter extends BaseAdapter {

        /**
         * The two type ids are 0 and 1, below the count of 2 that getViewTypeCount returns.
         */
        private int couponViewType = 0;
        private int titleViewType = 1;

        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            MYData item = listItems.get(position);
            // Any entry that is not a MYCoupon is drawn as a title row, and getView casts it to
            // TitleItem.
            if (item instanceof MYCoupon) return couponViewType;
            return titleViewType;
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
            int viewType = getItemViewType(position);
            // ListView hands back a convertView only from the same view type, so the casts below
            // match the kind created here.
            if (convertView == null) {
                if (viewType == couponViewType) {
                    convertView = new ProductDetailCouponItemView(context);
                } else {
                    convertView = new ProductDetailSuningCouponTitleView(context);
                }
            }
            ProductDetailCouponItemView itemView = null;
            if (viewType == couponViewType) {
                itemView = (ProductDetailCouponItemView) convertView;
                // The dialog is set as the listener on every bind, so a coupon received in any row
                // reaches onCouponReceived.
                itemView.setListener(SuningReceiveCouponDialog.this);
                itemView.setData((MYCoupon) listItems.get(position));
            } else {
                ProductDetailSuningCouponTitleView titleView = (ProductDetailSuningCouponTitleView) convertView;
                titleView.setData(((TitleItem)listItems.get(position)).title);
            }
            if (themeData != null) {
                itemView.setThemeColor(themeData);
            }
            return convertView;
        }
    }
}
