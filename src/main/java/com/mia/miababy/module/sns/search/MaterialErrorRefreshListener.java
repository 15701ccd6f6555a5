/*
 * Retries the material search after the error view's refresh tap, asking again for fragment.page,
 * which the search callback advances only once a reply's data is handled.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.PageLoadingView;

final class MaterialErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final MYGroupMaterialSearchResultFragment fragment;

	MaterialErrorRefreshListener(MYGroupMaterialSearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorRefreshClick() {
        this.fragment.requestPage(this.fragment.page);
	}
}
