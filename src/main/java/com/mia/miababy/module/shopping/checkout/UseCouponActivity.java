/*
 * Lists the coupons that can be used for the current checkout and returns the one the user
 * confirms. onCreate reads the checkout context from intent extras, adds a header with a
 * manual-entry row and a footer for tips, then loads coupons if the user is logged in and opens
 * login if not. Each row is a CouponView given the same checkout parameters, and a verified coupon
 * is returned under the "Coupon" extra with RESULT_OK. A RESULT_OK return from register or from
 * binding a coupon reloads the list.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.coupon.CouponView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class UseCouponActivity extends BaseActivity implements CouponView.CouponAvailableListener {
    TextView footerTips;
    UseCouponAdapter adapter;
    /**
     * Null until a load fills it; the adapter then reports zero rows.
     */
    ArrayList<MYCoupon> coupons;

    private CheckOutActivity.CheckoutType checkoutType;
    String productId;
    String warehouseId;
    String productSize;
    private String grouponId;
    private int quantity;
    boolean isDirectCheckout;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_usecoupon);

        this.isDirectCheckout = getIntent().getBooleanExtra("isDirectCheckout", false);
        String checkoutStr = getIntent().getStringExtra("CheckOutType");
        // A missing or empty extra leaves checkoutType null. A string that matches no enum
        // constant makes valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(checkoutStr)) {
            this.checkoutType = CheckOutActivity.CheckoutType.valueOf(checkoutStr);
        }
        this.warehouseId = getIntent().getStringExtra("WarehouseID");
        this.productId = getIntent().getStringExtra("ProductID");
        this.productSize = getIntent().getStringExtra("ProductSize");
        this.grouponId = getIntent().getStringExtra("GrouponID");
        // Defaults to 0 when the caller passes no quantity.
        this.quantity = getIntent().getIntExtra("quantity", 0);
        this.initTitleBar();
        ListView listView = (ListView) this.findViewById(R.id.coupon_list);

        // The header and footer are inflated without a parent and then handed to the ListView.
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.usecoupon_header, null);
        listView.addHeaderView(headerLayout);
        this.footerTips = (TextView) LayoutInflater.from(this).inflate(R.layout.usetips_footer, null);
        listView.addFooterView(this.footerTips);

        RelativeLayout manualLayout = (RelativeLayout) headerLayout.findViewById(R.id.use_coupon_manual_relativeLayout);
        // The manual-entry row's listener gets this activity.
        manualLayout.setOnClickListener(new UseCouponClickListener(this));

        this.adapter = new UseCouponAdapter();
        listView.setAdapter(this.adapter);

        // When the user is not logged in, no load starts here and the list stays empty.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
        } else {
            loadCoupons();
        }
    }

    @Override
    public void initTitleBar()
    {
        super.initTitleBar();
        if(this.mHeader != null){
            this.mHeader.getTitleTextView().setText(this.getString(R.string.shopping_checkout_use_coupon));
            this.mHeader.getRightContainer().setVisibility(View.GONE);
        }
    }

    private void loadCoupons() {
        this.showProgressLoading();
        // Every load sends the same checkout context, so a reload asks for the same set of coupons
        // again.
        CouponApi.getCheckoutCoupons(this.isDirectCheckout, this.checkoutType, this.warehouseId, this.productId, this.productSize, this.grouponId, this.quantity, new UseCouponCallback(this));
    }

    final class UseCouponAdapter extends BaseAdapter {
        
        @Override
        public final int getCount() {
            // Counts only the coupons; the ListView adds the header and footer on top of this.
            return coupons == null ? 0 : coupons.size();
        }
        
        @Override
        public final Object getItem(int i) { return null; }
        
        @Override
        public final long getItemId(int i) { return 0; }
        
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            MYCoupon coupon = coupons.get(position);
            CouponView couponView;
            View view;

            if(convertView == null){
                couponView = new CouponView(UseCouponActivity.this);
                view = couponView;
                ((CouponView)view).setTag(couponView);
            }else{
                couponView = (CouponView) convertView.getTag();
                view = convertView;
            }
            // Reapplied on every bind because a reused row may have been bound with other values.
            couponView.setCheckoutParams(productId, productSize, warehouseId,
                    checkoutType, grouponId, quantity, isDirectCheckout);
            couponView.setCouponAvailableListener(UseCouponActivity.this);
            couponView.setCoupon(coupon);
            return view;
        }
    }

    @Override
    public final void onCouponVerified(MYCoupon coupon) {
        // The launching intent is returned with the coupon added, so the caller also gets back the
        // extras it sent.
        Intent data = getIntent();
        data.putExtra("Coupon", coupon);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public final void onConfirm() {
        // The coupon view asked for a confirm, so the list is loaded again.
        loadCoupons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns are ignored, and the list is not reloaded.
        if(resultCode != RESULT_OK){
            return;
        }

        // Returning from register or from binding a coupon with RESULT_OK reloads the list the
        // same way.
        if(requestCode == ActivityLauncher.REQUEST_REGISTER){
            this.loadCoupons();
        }else if (requestCode == ActivityLauncher.REQUEST_BIND_COUPON) {
            this.loadCoupons();
        }
    }

    static void openManualInput(UseCouponActivity activity) {
        // Opens the coupon-binding screen with some of the checkout context; a RESULT_OK return
        // reloads the list through onActivityResult.
        ActivityLauncher.openBindCoupon(activity, true, activity.isDirectCheckout, activity.warehouseId, activity.productId, activity.productSize);
    }

    static void refreshList(UseCouponActivity activity) {
        activity.adapter.notifyDataSetChanged();
    }
}
