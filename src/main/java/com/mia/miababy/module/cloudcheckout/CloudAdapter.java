package com.mia.miababy.module.cloudcheckout;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.model.CloudCheckoutHeaderInfo;
import com.mia.miababy.model.CloudCheckoutProuductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;

import java.util.List;

/**
 * Rows of the cloud checkout: the top tip (CloudCheckoutHeaderInfo) and one row per pack product
 * (CloudCheckoutProuductInfo), on the activity's own list. While the list is empty it shows one of
 * the activity's three views: the top view before the first answer, the middle view when there is
 * no pack to check out, the bottom view after a failed load (a tap on it loads again).
 */
final class CloudAdapter extends MYBaseQuickAdapter<MYData, BaseViewHolder> {
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_PRODUCT = 2;

	CloudAdapter(CloudCheckoutActivity activity, List<MYData> data) {
		super(data);
		setErrorRefreshListener(new CloudCheckoutRefreshListener(activity));
	}

	void setTopView(View view) {
		setHeaderView(view);
	}

	void setMiddleView(View view) {
		setNoDataView(view);
	}

	void setBottomView(View view) {
		setErrorView(view);
	}

	void showInitialState() {
		showHeaderView();
	}

	void showNoDataState() {
		showNoDataView();
	}

	void showError() {
		showErrorView();
	}

	void setCloudItemClickListener(CloudItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	@Override
	protected int getDefItemViewType(int position) {
		return getData().get(position) instanceof CloudCheckoutHeaderInfo ? TYPE_HEADER : TYPE_PRODUCT;
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		// The rows carry no layout params; CloudLayoutManager gives them the full width.
		if (viewType == TYPE_HEADER) {
			return createBaseViewHolder(new CloudCheckoutHeaderItemView(parent.getContext()));
		}
		return createBaseViewHolder(new CloudCheckoutProductItemView(parent.getContext()));
	}

	@Override
	protected void convert(BaseViewHolder helper, MYData item) {
		if (item instanceof CloudCheckoutHeaderInfo) {
			((CloudCheckoutHeaderItemView) helper.itemView).setData((CloudCheckoutHeaderInfo) item);
		} else {
			((CloudCheckoutProductItemView) helper.itemView).setData((CloudCheckoutProuductInfo) item);
		}
	}
}
