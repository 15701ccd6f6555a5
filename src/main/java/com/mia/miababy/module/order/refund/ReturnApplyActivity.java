/*
 * Return-request screen. It reads the order code, item id, is_spu flag (default -1) and item size
 * from the intent, asks ReturnProductApi.applyReturn for the products, and lists the products
 * followed by the return types of the selected one. onDataLoaded stores the reply, picks a
 * selection and fills returnTypes; selectProduct changes the selection when a header is clicked.
 * ReturnTypeAdapter reads apply, selectedIndex and returnTypes directly, so each of these changes
 * is followed by notifyDataSetChanged. A child screen that returns RESULT_OK under request code
 * 10031 makes this screen finish with RESULT_OK as well.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.model.ItemReturnType;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnApply;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

import java.util.ArrayList;

/** 退货申请 */
@SwipeBackActivity.NoSwipeBack
public class ReturnApplyActivity extends BaseActivity implements ReturnApplyHeaderView.ItemClickListener {

	PageLoadingView loadingView;
	private PullToRefreshListView listView;
	ReturnApply apply;
	String code;
	private String itemId;
	private int isSpu;
	private String itemSize;

	/**
	 * -1 means no product has been chosen yet; onDataLoaded keeps an existing choice, so a reload
	 * does not reset it.
	 */
	int selectedIndex = -1;
	ArrayList<ItemReturnType> returnTypes = new ArrayList<ItemReturnType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.return_apply_select_activity);
		this.initTitleBar();

		this.code = this.getIntent().getStringExtra("CODE");
		this.itemId = this.getIntent().getStringExtra("item_id");
		this.isSpu = this.getIntent().getIntExtra("is_spu", -1);
		this.itemSize = this.getIntent().getStringExtra("item_size");

		this.listView = (PullToRefreshListView)this.findViewById(R.id.list);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.loadingView.setContentView(listView);
        this.warningView = (TextView) this.findViewById(R.id.zhengzhou_return_tips);
        this.loadingView.showLoading();

		this.adapter = new ReturnTypeAdapter();
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new ReturnItemClickListener(this));
        this.loadingView.setOnErrorRefreshClickListener(new ReturnApplyRetryListener(this));
        this.requestData();

	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();

		mHeader.getRightButton().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.return_help_bg_selector));
		mHeader.getTitleTextView().setText(R.string.order_refund_request_back_goods);
        mHeader.getRightButton().setOnClickListener(new ReturnHelpClickListener(this));
	}

    private ReturnTypeAdapter adapter;
    @Override
    public final void onItemClick(int index) {
        this.selectProduct(index);
    }

    public final void selectProduct(int index) {
        // Products that cannot be returned are ignored, and the previous selection and types stay
        // in place.
        MYOrderProductInfo product = this.apply.item_infos.get(index);

        if (product.isCanReturn()) {
            this.selectedIndex = index;
            this.returnTypes.clear();
            this.returnTypes.addAll(product.item_return_type);
            this.adapter.notifyDataSetChanged();
        }
    }

	final class ReturnTypeAdapter extends BaseAdapter {

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final int getItemViewType(int position) {
            // Positions below item_infos.size() are product headers; the rest are return types.
            return position >= apply.item_infos.size() ? 1 : 0;
        }

        @Override
        public final int getCount() {
            if (apply == null) {
                return 0;
            }
            // After a load with products, selectedIndex is at least 0, so the count is products
            // plus types. For example, 2 products and 3 types give 5 rows, with positions 2 to 4
            // mapping to returnTypes 0 to 2.
            return selectedIndex >= 0 ? returnTypes.size() + apply.item_infos.size() : returnTypes.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            switch (this.getItemViewType(position)){
                case 0:
                    if (convertView == null) {
                        // The constructor flag, whether there is more than one product, is fixed
                        // when the view is created, and recycled views keep that value.
                        convertView = new ReturnApplyHeaderView(ReturnApplyActivity.this, apply.item_infos.size() > 1);
                        ((ReturnApplyHeaderView) convertView).setItemClick(ReturnApplyActivity.this);
                    }
                    ReturnApplyHeaderView headerView = (ReturnApplyHeaderView) convertView;
                    headerView.bind(apply.item_infos.get(position), selectedIndex == position);
                    headerView.setIndex(position);
                    view = headerView;
                    break;
                case 1:
			default:
			    convertView = convertView != null ? convertView : new ReturnApplyTypeItem(ReturnApplyActivity.this);
			    ReturnApplyTypeItem item = (ReturnApplyTypeItem) convertView;
			    ItemReturnType type = returnTypes.get(position - apply.item_infos.size());
			    item.bind(type);
			    // The last row gets setShowLine(false).
			    item.setShowLine(position != this.getCount() - 1);
			    view = item;
			    break;
			}

            return view;
        }
    }

	final void requestData() {
		// Skips the call while the flag is set. This method sets the flag but does not clear it.
		if(this.requesting) return;

		this.requesting = true;
		ReturnProductApi.applyReturn(this.code, this.itemId, this.isSpu, this.itemSize, new ReturnApplyCallback(this));
	}

	boolean requesting;
	private TextView warningView;
	 public final void onDataLoaded(ReturnApply apply) {
	     this.apply = apply;
	     // An empty or missing product list is shown as a network error instead of content.
	     if (this.apply.item_infos != null && !this.apply.item_infos.isEmpty()) {
	    	 if(!TextUtils.isEmpty(this.apply.warning_notice)) {
	    		 this.warningView.setVisibility(View.VISIBLE);
	    		 this.warningView.setText(this.apply.warning_notice);
	    	 }
	    	 
	         // With no selection yet, the first returnable product is chosen, falling back to the
	         // first product when none can be returned. For example, products [not returnable,
	         // returnable] select index 1.
	         if (selectedIndex < 0) {
	             for (int i = 0; i < this.apply.item_infos.size(); i++) {
	                 if (apply.item_infos.get(i).isCanReturn()) {
	                     selectedIndex = i;
	                     break;
	                 }
	             }

	             if (selectedIndex < 0) {
	                 selectedIndex = 0;
	             }
	         }

	         this.returnTypes.clear();
	         this.returnTypes.addAll(this.apply.item_infos.get(this.selectedIndex).item_return_type);

	         this.adapter.notifyDataSetChanged();
	         this.loadingView.showContent();
	     } else {
	         this.loadingView.showNetworkError();
	     }
	 }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 10031 with RESULT_OK is handled; any other result leaves this screen
		// open.
		if (requestCode == 10031 && resultCode == Activity.RESULT_OK) {
		    // 通知上层页面
            this.setResult(Activity.RESULT_OK);
            this.finish();
		}
	}

}
