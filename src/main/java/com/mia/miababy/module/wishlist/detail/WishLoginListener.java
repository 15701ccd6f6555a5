package com.mia.miababy.module.wishlist.detail;

import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishDetailList;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.base.RequestAdapter;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The wish list of the detail page (/wish/detail/), a page of its products at a time. The first
 * page fills the header, the action bar and the share info; the user's own list can be edited and
 * shows the share-for-bonus panel.
 */
final class WishLoginListener extends RequestAdapter.ListLoadCallback {
    final WishListDetailActivity activity;

    WishLoginListener(WishListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        WishListApis.getWishDetail(activity.wishId, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                WishDetailList detail = (WishDetailList) dto;
                if (detail.content == null || detail.content.wishList == null) {
                    return null;
                }
                if (isFirstPage()) {
                    showWishList(detail);
                }
                if (detail.content.lists != null) {
                    for (MYWishDetailList item : detail.content.lists) {
                        item.isMyWishList = activity.editable;
                    }
                }
                return detail.content.lists;
            }
        });
    }

    private void showWishList(WishDetailList detail) {
        activity.wishDetail = detail;
        Wishlist wishList = detail.content.wishList;
        activity.editable = wishList.isByMeCreate();
        wishList.setOwner(activity.editable);
        activity.headerView.setData(wishList, detail.content.make_money_url);
        activity.userOperationBar.bind(detail.content, activity);
        activity.shareInfo = new MYShareInfo();
        activity.shareInfo.shareInfo = detail.content.shares;
        activity.shareInfo.webUrl = detail.content.m_url;
        if (activity.editable && !TextUtils.isEmpty(detail.content.share_desc)) {
            WishListDetailActivity.showDescriptionFooter(activity, detail.content.share_desc);
        }
        WishListDetailActivity.addBottomSpacer(activity);
    }

    @Override
    protected void onStartLoading() {
        if (isFirstPage() && activity.wishDetail == null) {
            activity.loadingView.showLoading();
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> list) {
        if (activity.wishDetail == null) {
            showError();
            return;
        }
        activity.refreshContent();
    }

    @Override
    protected void showError() {
        if (activity.wishDetail == null) {
            activity.headerOpaque = true;
            WishListDetailActivity.showOpaqueHeader(activity);
            activity.loadingView.showNetworkError();
        }
    }

    @Override
    protected void onRequestFinish() {
        activity.listView.onRefreshComplete();
    }
}
