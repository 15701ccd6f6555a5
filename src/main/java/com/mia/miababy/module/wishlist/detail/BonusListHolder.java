package com.mia.miababy.module.wishlist.detail;

import android.view.View;

import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishBonusRecord;
import com.mia.miababy.dto.WishListBonusRecordList;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * The records of one tab of the bonus record page (/wish/record/), a page at a time: the wish
 * list goes to the header, its records to the list. The tab is the one the page shows when the
 * request goes out (no tab counts as reward, as the page's tabs have it).
 */
final class BonusListHolder extends RequestAdapter.ListLoadCallback {
    final WishListBonusRecordActivity activity;

    BonusListHolder(WishListBonusRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        WishBonusRecord.BonusType type = activity.bonusType == WishBonusRecord.BonusType.REBATE
                ? WishBonusRecord.BonusType.REBATE : WishBonusRecord.BonusType.REWARD;
        WishListApis.getBonusRecords(activity.wishId, type, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                WishListBonusRecordList list = (WishListBonusRecordList) dto;
                if (list.content == null) {
                    return null;
                }
                if (list.content.wish_list != null) {
                    activity.title = list.content.wish_list.name;
                    activity.upPartView.setData(list.content.wish_list);
                }
                return list.content.records;
            }
        });
    }

    @Override
    protected void onStartLoading() {
        if (isFirstPage() && isEmpty()) {
            activity.loadingView.showLoading();
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> list) {
        activity.emptyView.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
        activity.refreshContent();
    }

    @Override
    protected void showError() {
        activity.titleShown = true;
        WishListBonusRecordActivity.showOpaqueHeader(activity);
        activity.loadingView.showNetworkError();
    }

    @Override
    protected void onRequestFinish() {
        activity.listView.onRefreshComplete();
    }
}
