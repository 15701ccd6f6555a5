/*
 * Lists the user's red bags so one can be chosen, and returns the choice to the caller. onCreate
 * adds a spacer header and a footer, installs the adapter and a load-more listener, then requests
 * the first page with count 10, no start and type 1. RedBagRequestCallback, built with this
 * activity, handles replies and can call notifyRedBagsChanged or showEmptyTip. Choosing a bag in
 * onUseRedBag finishes the activity with RESULT_CODE_RED_BAG.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.dto.RedBagAvailableList;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.uiwidget.RedBagView.RedBagItemChangeListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UseRedBagActivity extends BaseActivity implements RedBagItemChangeListener {
	private PullToRefreshListView listView;
	RedBagListAdapter adapter;
	ArrayList<MyRedBag> redBags;
	TextView footerView;
	TextView emptyTextView;
	TextView errorTextView;
	int selectedIndex = -1;
	int startIndex = -1;
	int usedIndex = -1;
	/**
	 * Controls whether loadRedBags shows the loading state; set true in onCreate and not cleared
	 * in this class.
	 */
	boolean isFirstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.isFirstLoad = true;
		this.setContentView(R.layout.use_redbag_activity);
		initHeader();
		this.listView = (PullToRefreshListView) this.findViewById(R.id.couponListView);

		LinearLayout headerView = new LinearLayout(this);
		// The spacer header is as tall as the title bar dimension, and the real list content
		// starts below it.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
		listView.addHeaderView(headerView);

		// The remaining-item count for load more is set before the listener is installed.
		listView.setLoadMoreRemainCount(4);
		footerView = (TextView) LayoutInflater.from(this).inflate(R.layout.use_coupon_footer, null);
        listView.getRefreshableView().addFooterView(footerView);
		
		this.adapter = new RedBagListAdapter(this);
		listView.setAdapter(this.adapter);

		emptyTextView = (TextView) this.findViewById(R.id.noCouponTextView);
        errorTextView = (TextView) this.findViewById(R.id.noCouponTextView1);

		this.listView.setOnLoadMoreListener(new RedBagLoadMoreListener2(this));
		this.loadRedBags(10, -1, 1);
	}
	
	@Override
	public final void initHeader() {
		super.initHeader();
		if (this.header != null) {
		    this.header.getTitleTextView().setText(R.string.use_redbag_title);
		}
	}

	public void onEventLogin() {
		// Event handler that reloads the first page with the same arguments as onCreate.
		this.loadRedBags(10, -1, 1);
	}
	
	@Override
	public void onUseRedBag(MyRedBag bag) {
        ToastUtil.show(R.string.use_redbag_finish);
        // The launching intent is reused as the result, with the bag added under "RedBag".
        this.getIntent().putExtra("RedBag", bag);
        this.setResult(ActivityNavigator.RESULT_CODE_RED_BAG, this.getIntent());
        this.finish();
	}

    /**
     * Builds a JSON body of string values. Example: count 10, start -1, type 1 gives
     * {"count":"10","type":"1"}, because start is left out when it is -1; start 20 would add
     * "start":"20".
     */
    final void loadRedBags(int count, int start, int type) {
        if (this.isFirstLoad) {
            this.showLoading();
        }

        Class type1 = RedBagAvailableList.class;
        ApiCallback apiCallback = new RedBagRequestCallback(this);
        JsonRequest request1 = new JsonRequest<RedBagAvailableList>("http://api.shop.example/redbag/listUserRedbag/", type1, apiCallback.getListener(), apiCallback.getErrorListener());

        HashMap map = new HashMap();
        map.put("count", String.valueOf(count));
        if (start != -1) {
            map.put("start", String.valueOf(start));
        }
        map.put("type", String.valueOf(type));
        request1.setRequestBody(GsonUtil.getGson().toJson(map));
        RedBagApi.request(request1);
    }

    /**
     * Both text views become visible (0 is View.VISIBLE), and the message goes on the second one.
     */
    void showEmptyTip(String message) {
        emptyTextView.setVisibility(0);
        errorTextView.setVisibility(0);
        errorTextView.setText(message);
    }

    void notifyRedBagsChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShareRedBag(MyRedBagShareInfo info, boolean enabled) {}
}
