/*
 * Applies the similar-goods response to SimilarGoodsActivity. It rebuilds items, switches between
 * the list and the empty view, and decides how failures are shown. A failure while nothing is
 * listed shows the empty view or a network-error page; once rows are shown, failures fall back to
 * the default handling.
 */
package com.mia.miababy.module.product.list.similar;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

/**
 * {@link SimilarGoodsActivity} 相似商品列表的加载回调
 */
final class SimilarProductsCallback extends ApiCallbacks.ResponseCallback {

	final SimilarGoodsActivity activity;

	SimilarProductsCallback(SimilarGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO httpResponse) {
		RecommendProduct dto = (RecommendProduct) httpResponse;
		if (dto != null && dto.content != null) {
			this.activity.recommendContent = dto.content;
			this.activity.items.clear();
			// The top product and the title are added only when recommendations exist, so a
			// response with no results leaves items empty and shows the empty view.
			if (dto.content.productInfos != null && !dto.content.productInfos.isEmpty()) {
				if (this.activity.product != null) {
					this.activity.items.add(this.activity.product);
				}
				if (!TextUtils.isEmpty(dto.content.title)) {
					this.activity.items.add(new SimilarGoodsActivity.SimilarTitle(dto.content.title));
				}

				this.activity.items.addAll(dto.content.productInfos);
			}
			// 判断是否有相似商品
			if (this.activity.items.isEmpty()) {
				this.activity.recyclerView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				this.activity.recyclerView.setVisibility(View.VISIBLE);
				this.activity.emptyView.setVisibility(View.GONE);
			}

			// The adapter is notified only when there are rows; an empty result just hides the
			// list.
			if (!this.activity.items.isEmpty()) {
				this.activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		if (this.activity.items.isEmpty()) {
			this.activity.recyclerView.setVisibility(View.GONE);
			this.activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			super.onAlert(dto);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		if (this.activity.items.isEmpty()) {
			this.activity.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onStart() {
		// Clearing loading here lets the next refresh or retry send a new request.
		super.onStart();
		this.activity.loading = false;
		this.activity.recyclerView.refreshComplete();
		this.activity.pageLoadingView.showContent();
	}
}
