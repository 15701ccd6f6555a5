/*
 * View holder for every row of the similar list; it keeps only the item view and the adapter that
 * created it.
 */
package com.mia.miababy.module.product.list.similar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SimilarViewHolder extends RecyclerView.ViewHolder {

	final SimilarGoodsActivity.SimilarAdapter adapter;

	SimilarViewHolder(SimilarGoodsActivity.SimilarAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
