/*
 * Click handler for the go-home button of SimilarGoodsActivity; it opens the home tab at index 0.
 */
package com.mia.miababy.module.product.list.similar;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * 点击跳转到首页
 */
final class GoHomeClickListener implements View.OnClickListener {

	final SimilarGoodsActivity activity;

	GoHomeClickListener(SimilarGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.openHomeTab(this.activity, 0);
	}
}
