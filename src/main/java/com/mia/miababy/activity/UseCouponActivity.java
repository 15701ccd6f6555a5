/*
 * Lets the user pick a coupon for checkout and returns it to the caller. onCreate reads the
 * checkout context from intent extras, builds the list with a header and footer, and either starts
 * login or calls loadCoupons. loadCoupons posts a JSON body whose fields depend on the checkout
 * type, and CouponRequestListener, built with this activity, handles the reply. A coupon view
 * reporting an available coupon finishes with RESULT_OK; an unavailable one triggers a reload.
 */
package com.mia.miababy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.uiwidget.CouponView.CouponAvailableListener;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UseCouponActivity extends BaseActivity implements CouponAvailableListener {
	CouponListAdapter couponAdapter;
	ArrayList<MYCoupon> coupons;
	TextView footerView;
	/**
	 * Chooses which body loadCoupons sends; the three strings below are the rest of the checkout
	 * context, and openCouponPage passes them on unchanged.
	 */
	boolean isDirectCheckout;
	String warehouseId;
	String productId;
	String productSize;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usecoupon_activity);
		isDirectCheckout = getIntent().getBooleanExtra("isDirectCheckout", false);
		warehouseId = getIntent().getStringExtra("WarehouseID");
		productId = getIntent().getStringExtra("ProductID");
		productSize = getIntent().getStringExtra("ProductSize");
		initHeader();
		ListView listView = (ListView) findViewById(R.id.couponListView);

		LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.use_coupon_header, null);
		listView.addHeaderView(headerView);	
		
		footerView = (TextView) LayoutInflater.from(this).inflate(R.layout.use_coupon_footer, null);
		listView.addFooterView(footerView);
		
		RelativeLayout layout = (RelativeLayout) headerView.findViewById(R.id.couponHeaderLayout);
		layout.setOnClickListener(new CouponHeaderClickListener(this));

		couponAdapter = new CouponListAdapter(this);
		listView.setAdapter(couponAdapter);
		
		// With no session, nothing is loaded here; onActivityResult loads the list once login
		// returns RESULT_OK.
		if (!UserSession.isLoggedIn()) {
			ActivityNavigator.startLoginActivity((Context) this);
		} else {
			loadCoupons();
		}
	}

	
	@Override
	public final void initHeader() {
		super.initHeader();
		// The title is set and the right container hidden only when the base class supplied a
		// header.
		if (this.header != null) {
		    this.header.getTitleTextView().setText(getString(R.string.use_coupon_title));
			this.header.getRightContainer().setVisibility(View.GONE);
		}
	}
	
	private void loadCoupons() {
		this.showLoading();
		boolean isDirectCheckout = this.isDirectCheckout;
		String warehouseId = this.warehouseId;
		String productId = this.productId;
		String productSize = this.productSize;
		
		Class type = CouponList.class;
		ApiCallback apicallback = new CouponRequestListener(this);
		JsonRequest request = new JsonRequest<CouponList>("http://api.shop.example/coupon/listUserCoupon/", type, apicallback.getListener(), apicallback.getErrorListener());
		HashMap<String, String> map = new HashMap<String, String>();
		// Example bodies: direct checkout gives
		// {"checkout_type":"2","item_id":productId,"item_size":productSize}; otherwise
		// {"checkout_type":"1"} gets warehouse_id only when warehouseId is non-empty.
		if (isDirectCheckout) {
			map.put("checkout_type", "2");
			map.put("item_id", productId);
			map.put("item_size", productSize);
		} else {
			map.put("checkout_type", "1");
			if (!TextUtils.isEmpty(warehouseId)) {
				map.put("warehouse_id", warehouseId);
			}
		}
		// The map is serialized with the shared Gson instance and sent as the request body rather
		// than as URL parameters.
		request.setRequestBody(GsonUtil.getGson().toJson(map));
		CouponApi.request(request);
	}

	void openCouponPage() {
		ActivityNavigator.startCouponActivity(this, true, isDirectCheckout, warehouseId, productId, productSize);
	}

	void notifyCouponsChanged() {
		couponAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void couponIsAvailabe(MYCoupon coupon) {
		// The launching intent is reused as the result, so the caller also gets back its own
		// extras beside "Coupon".
		Intent intent = this.getIntent();
		intent.putExtra("Coupon", coupon);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}
	
	@Override
	public void couponUnavailable() {
		this.loadCoupons();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result triggers the reload; other request codes and cancelled
        // results are ignored.
        if (resultCode == Activity.RESULT_OK
                && requestCode == ActivityNavigator.REQUEST_CODE_LOGIN) {
            this.loadCoupons();
        }
    }
}
