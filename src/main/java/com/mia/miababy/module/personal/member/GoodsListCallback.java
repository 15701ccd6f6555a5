/*
 * Handles one requested page of the mibean goods list for MemberMiBeanGoodsFragment. On data, page
 * 1 clears the adapter and the items are appended. The callback then records whether more pages
 * follow and stores the next page number. The page view shows empty or content according to the
 * adapter. On errors, an empty list gets the full-page network error; otherwise an error footer is
 * added before the base handling.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeGoodsDto;

final class GoodsListCallback extends ApiCallbacks.ResponseCallback {
    final int page;
    final MemberMiBeanGoodsFragment fragment;

    GoodsListCallback(MemberMiBeanGoodsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO dtoResult) {
        MemberExchangeGoodsDto dto = (MemberExchangeGoodsDto) dtoResult;
        if (dto.content != null) {
            if (this.page == 1) {
                this.fragment.adapter.clear();
            }
            this.fragment.adapter.addItems(dto.content.exchange_item_list);
            // A non-empty page sets noMore to false, which is the state load-more checks before
            // requesting; an empty page sets it true and shows the retry footer.
            if (dto.content.exchange_item_list != null && !dto.content.exchange_item_list.isEmpty()) {
                this.fragment.noMore = false;
            } else {
                this.fragment.noMore = true;
                this.fragment.adapter.showRetry();
            }
            // The next page is stored even when this page came back empty, e.g. a request for page
            // 3 stores 4.
            this.fragment.page = this.page + 1;
        }
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
        } else {
            this.fragment.pageLoadingView.showContent();
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
            return;
        }
        // showLoading appends a footer marked failed, which the adapter binds as a network error
        // with a retry click.
        this.fragment.adapter.showLoading();
        super.onAlert(dto);
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
            return;
        }
        this.fragment.adapter.showLoading();
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
        this.fragment.recyclerView.refreshComplete();
    }
}
