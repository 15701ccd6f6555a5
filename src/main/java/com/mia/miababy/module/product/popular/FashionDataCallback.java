/*
 * Applies a loaded page to a FashionFragment. On success it passes the share URL to the hosting
 * SuperPopularStyleActivity, rebuilds the item list from banners, items and small items in that
 * order, and refreshes the adapter. It may then scroll once and schedules a sticky-header update.
 * Errors and alerts show the error view only when the list is empty.
 */
package com.mia.miababy.module.product.popular;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperitemsDTO;
import com.mia.miababy.model.SuperItemInfo;

import java.util.List;

final class FashionDataCallback extends ApiCallbacks.ResponseCallback {
    final FashionFragment fragment;
    FashionDataCallback(FashionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        SuperitemsDTO dto = (SuperitemsDTO) data;
        super.onSuccess(dto);
        // An empty share_url keeps the activity's previous URL, and ShareButtonClickListener
        // ignores taps while that URL is empty.
        if(!TextUtils.isEmpty(dto.content.share_url)
                && this.fragment.getActivity() instanceof SuperPopularStyleActivity) {
            SuperPopularStyleActivity activity = (SuperPopularStyleActivity) this.fragment.getActivity();
            activity.setShareUrl(dto.content.share_url);
        }
        FashionFragment fashionFragment = fragment;
        List<SuperItemInfo> superItems = dto.content.items;
        fashionFragment.headerView.setText(dto.content.title);
        fashionFragment.headerView.setVisibility(TextUtils.isEmpty(dto.content.title) ? View.GONE : View.VISIBLE);

        // Each success rebuilds the list from scratch; isInitialized ends true only if a TipData
        // placeholder for the banners went in at position 0.
        fashionFragment.items.clear();
        fashionFragment.isInitialized = false;
        if (dto.content.banner_list != null && !dto.content.banner_list.isEmpty()) {
            fashionFragment.banners = dto.content.banner_list;
            fashionFragment.items.add(fashionFragment.new TipData());
            fashionFragment.isInitialized = true;
        }
        if (superItems != null && !superItems.isEmpty()) {
            fashionFragment.items.addAll(superItems);
        }
        if(dto.content.small_items != null && !dto.content.small_items.isEmpty()) {
            fragment.items.addAll(dto.content.small_items);
        }
        if (fragment.items.isEmpty()) {
            fashionFragment.adapter.showHeaderView();
        } else {
            fashionFragment.adapter.notifyDataSetChanged();
        }
        if (fashionFragment.needReset) {
            fashionFragment.needReset = false;
            if (fashionFragment.style != 1) {
                // One-time scroll, skipped for style 1: the target is the super-item count plus 2
                // with the banner placeholder, else plus 1, so 5 items with a banner give
                // scrollToItem(7).
                fashionFragment.scrollToItem((superItems == null || superItems.isEmpty() ? 0 : superItems.size())
                        + (fashionFragment.isInitialized ? 2 : 1));
            }
        }
        // Runs only while resumed, 100 ms later, on a Handler bound to this thread's Looper.
        if (fragment.isResumed) {
            new Handler().postDelayed(new DelayedCallbackRunnable(this), 100L);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.isLoading = false;
        fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onError(VolleyError err) {
        FashionFragment fashionFragment = fragment;
        if (fashionFragment.items.isEmpty()) {
            fashionFragment.adapter.showErrorView();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts take the error path; onError never reads its argument, so null is passed.
        this.onError((VolleyError) null);
    }
}
