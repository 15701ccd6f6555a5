/*
 * Pull-to-refresh listener that reloads the similar list; loadSimilarGoods ignores it while its
 * loading flag is set.
 */
package com.mia.miababy.module.product.list.similar;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * 用于处理相似商品列表下拉刷新操作
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final SimilarGoodsActivity activity;

	RefreshListener(SimilarGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		this.activity.loadSimilarGoods();
	}
}
