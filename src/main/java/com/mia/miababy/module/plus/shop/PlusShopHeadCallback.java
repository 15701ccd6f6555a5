/*
 * Applies the plus shop head response to PlusShopFragment. A reply replaces the fragment's head,
 * user, popup and growth data and both item lists, then rebuilds the head rows. For basic-level
 * members it then requests package items. Failures show a full-page network error only while
 * mainItems is empty.
 */
package com.mia.miababy.module.plus.shop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewPlusShopHeadInfoDto;
import com.mia.miababy.utils.ActivityLauncher;

final class PlusShopHeadCallback extends ApiCallbacks.ResponseCallback {

    final PlusShopFragment fragment;

    PlusShopHeadCallback(PlusShopFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onData(BaseDTO baseDTO) {
        NewPlusShopHeadInfoDto headInfo = (NewPlusShopHeadInfoDto) baseDTO;
        if (headInfo != null) {
            this.fragment.pageLoadingView.showContent();
            this.fragment.tabInfo = null;
            // Both lists are cleared before refilling, so a pull-to-refresh replaces rows instead
            // of appending duplicates.
            if (!this.fragment.mainItems.isEmpty()) {
                this.fragment.mainItems.clear();
            }
            if (!this.fragment.packageItems.isEmpty()) {
                this.fragment.packageItems.clear();
            }
            this.fragment.headInfo = headInfo;
            this.fragment.userInfo = headInfo.content.user_info;
            this.fragment.popupInfo = headInfo.content.popup_info;
            this.fragment.growthInfo = headInfo.content.member_growth;
            // A missing user_info gives level 0, and that 0 is also stored as the session plus
            // type.
            this.fragment.memberLevel = this.fragment.userInfo != null ? this.fragment.userInfo.level : 0;
            UserSession.setPlusType(this.fragment.memberLevel);
            if (!this.fragment.needRefresh) {
                this.fragment.showPopupsIfNeeded();
            }
            if (this.fragment.headInfo != null) {
                PlusShopFragment.fillHeadItems(this.fragment, this.fragment.headInfo);
            }
            this.fragment.adapter.notifyDataSetChanged();

            // The package request starts only after the head rows are in the adapter and it has
            // been notified.
            if (this.fragment.isBasicLevel()) {
                PlusShopFragment.requestPackItems(this.fragment);
            }
        }
    }


    @Override
    public final void onStart() {
        // Clears both the page loading state and the pull-to-refresh indicator, without calling
        // super.
        PlusShopFragment.clearLoading(this.fragment);
        this.fragment.listView.refreshComplete();
    }


    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An empty mainItems means no rows were loaded, so the error page replaces the list;
        // otherwise code 9001 opens the home tab at index 0.
        if (this.fragment.mainItems.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
            return;
        }
        if (baseDTO != null && baseDTO.code == 9001) {
            ActivityLauncher.openHomeTab(this.fragment.getActivity(),0);
        } else {
            super.onAlert(baseDTO);
        }
    }


    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.mainItems.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}
