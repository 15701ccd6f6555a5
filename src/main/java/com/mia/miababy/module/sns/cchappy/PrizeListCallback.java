/*
 * Handles the prize-list reply for ClearHappyPriceFragment by appending rows to the fragment's
 * items list, which its adapter renders. A good reply sets the background color and the delivery
 * address, then adds an optional type-1 title row and then the prizes. Alert code 1126 instead
 * appends a type-2 title row holding the alert text. Any other alert goes to onError, which shows
 * the network error only while items is empty. onStart ends the pull-to-refresh and clears
 * isLoading.
 */
package com.mia.miababy.module.sns.cchappy;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyPrizeListDto;
import com.mia.miababy.utils.AppUtils;

final class PrizeListCallback extends ApiCallbacks.ResponseCallback {
    final ClearHappyPriceFragment fragment;

    PrizeListCallback(ClearHappyPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ClearHappyPrizeListDto clearHappyPrizeListDto = (ClearHappyPrizeListDto) baseDTO;
        super.onData(clearHappyPrizeListDto);

        // Content is shown even when the reply has no content block; in that case items and the
        // adapter are untouched.
        this.fragment.loadingView.showContent();

        if (clearHappyPrizeListDto.content != null) {
            this.fragment.mainLayout.setBackgroundColor(AppUtils.parseColor(clearHappyPrizeListDto.content.prize_back_color, 0xff8ed6ff));

            // A null dst_address keeps any earlier selectedAddressId, yet null is still passed to
            // the address view on the next line.
            if (clearHappyPrizeListDto.content.dst_address != null) {
                this.fragment.selectedAddressId = clearHappyPrizeListDto.content.dst_address.id;
            }
            this.fragment.addressView.setAddress(clearHappyPrizeListDto.content.dst_address);

            if (!TextUtils.isEmpty(clearHappyPrizeListDto.content.prize_desc)) {
                // Type 1 marks the description title row; the alert path below uses type 2 for the
                // same item class.
                ClearHappyPriceFragment.PriceTitleItem titleItem = this.fragment.new PriceTitleItem(1);
                titleItem.text = clearHappyPrizeListDto.content.prize_desc;
                titleItem.color = clearHappyPrizeListDto.content.prize_desc_color;

                // Rows are appended. Nothing here clears items, so the title and prizes land after
                // whatever the list already holds.
                this.fragment.items.add(titleItem);
            }

            if (clearHappyPrizeListDto.content.prizes != null) {
                this.fragment.items.addAll(clearHappyPrizeListDto.content.prizes);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.recyclerView.onRefreshComplete();
        this.fragment.isLoading = false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Once rows exist, a failed load leaves them on screen rather than switching to the error
        // state.
        if (this.fragment.items.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO.code == 1126) {
            ClearHappyPriceFragment.PriceTitleItem titleItem = this.fragment.new PriceTitleItem(2);
            titleItem.text = baseDTO.alert;
            this.fragment.items.add(titleItem);

            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loadingView.showContent();
        } else {
            // Passing null into onError makes unhandled alert codes follow the same empty-list
            // rule as network failures.
            this.onError((VolleyError) null);
        }
    }
}
