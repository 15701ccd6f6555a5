/*
 * ButterKnife binding for the withdrawal activity. The constructor looks up four views by id under
 * source and writes them into the activity's package-visible fields. A missing id makes
 * findRequiredView throw, with the quoted field name in the message. unbind nulls those fields and
 * may run only once.
 */
package com.mia.miababy.module.order.extractcash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;

public class OrderExtractCashActivity_ViewBinding implements Unbinder {
	private OrderExtractCashActivity target;

	public OrderExtractCashActivity_ViewBinding(OrderExtractCashActivity target, View source) {
		this.target = target;

		// ButterKnife.bind on an Activity passes the window's decor view as source, so these ids
		// come from the activity layout.
		target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", PageLoadingView.class);
		target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
		target.mRedBagIcon = Utils.findRequiredViewAsType(source, R.id.red_bag_icon, "field 'mRedBagIcon'", ImageView.class);
	}

	@Override
	public final void unbind() {
		OrderExtractCashActivity target = this.target;
		// The target is cleared first, so a second unbind fails here instead of nulling fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPageLoadingView = null;
		target.mContentView = null;
		target.mRecyclerView = null;
		target.mRedBagIcon = null;
	}
}
