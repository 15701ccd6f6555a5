/*
 * Handles the response that lists an order's items to review. A non-empty list shows the content
 * and keeps or rebuilds one ReputationCreateKoubei per item. It then collects label titles from
 * each item and from the group labels, stores the list, refreshes the adapter and requests issue
 * init data for the item ids. An empty list or an alert shows the empty state, an error shows the
 * network error state, and start shows loading.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ItemGetItemListsByOrderDto;
import com.mia.miababy.model.ItemInfoListsStruct;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.ReputationCreateKoubei;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ItemListCallback extends ApiCallbacks.ResponseCallback {
    final NewPublishReputationActivity activity;

    ItemListCallback(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ItemGetItemListsByOrderDto dto = (ItemGetItemListsByOrderDto) baseDTO;
        super.onData(baseDTO);
        // dto.content is read without a check, so a data response must carry content.
        ArrayList<ItemInfoListsStruct> itemInfoList = dto.content.items;
        if (itemInfoList == null || itemInfoList.isEmpty()) {
            // A fixed empty-state text is used when the list is null or empty.
            this.activity.pageLoadingView.setEmptyText("暂无可评论的商品");
            this.activity.pageLoadingView.showEmpty();
            return;
        }
        this.activity.pageLoadingView.showContent();
        // Keep the existing koubeis when the same set of items is loaded again
        boolean shouldRebuild = this.activity.koubeis.isEmpty() || this.activity.itemInfoList == null || this.activity.koubeis.size() != itemInfoList.size() || !sameItems(this.activity.itemInfoList, itemInfoList);
        // Collects every item id in list order, rebuilt or not, for the loadOrderIssueInit call at
        // the end.
        ArrayList<String> ids = new ArrayList();
        if (shouldRebuild) {
            // Koubeis are only rebuilt when none exist, no list was loaded before, or the items
            // changed. The same items mean entries already typed are kept.
            this.activity.koubeis.clear();
        }
        // Titles are refilled from scratch on each load, so titles from an earlier item list do
        // not linger.
        this.activity.excludedLabelTitles.clear();
        Iterator it = itemInfoList.iterator();
        while (it.hasNext()) {
            ItemInfoListsStruct infoListsStruct = (ItemInfoListsStruct) it.next();
            ids.add(infoListsStruct.iteminfo.id);
            if (shouldRebuild) {
                // A rebuild adds koubeis in item order, so koubei i matches item i.
                this.activity.koubeis.add(new ReputationCreateKoubei(infoListsStruct.iteminfo.id, infoListsStruct.iteminfo.item_size));
            }
            if (!(infoListsStruct.labels == null || infoListsStruct.labels.isEmpty())) {
                Iterator labelIterator = infoListsStruct.labels.iterator();
                while (labelIterator.hasNext()) {
                    this.activity.excludedLabelTitles.add(((MYLabel) labelIterator.next()).title);
                }
            }
        }
        // Replaced even when the group labels are null, so labels from a previous load are
        // dropped.
        this.activity.labels = dto.content.group_labels;
        if (!(this.activity.labels == null || this.activity.labels.isEmpty())) {
            Iterator groupLabelIterator = this.activity.labels.iterator();
            while (groupLabelIterator.hasNext()) {
                this.activity.excludedLabelTitles.add(((MYLabel) groupLabelIterator.next()).title);
            }
        }
        // Stored only after the comparison above, so the next load compares against this list.
        this.activity.itemInfoList = itemInfoList;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.loadOrderIssueInit(ids);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // A non-empty server message replaces the empty-state text. Otherwise the text already set
        // is shown.
        if (!TextUtils.isEmpty(baseDTO.msg)) {
            this.activity.pageLoadingView.setEmptyText(baseDTO.msg);
        }
        this.activity.pageLoadingView.showEmpty();
    }

    /**
     * Compares items at the same index on id and on item_size turned into text. For example, old
     * [A size 1, B size 2] against new [A size 1, B size 3] fails at index 1, so the koubeis are
     * rebuilt. Only newList's length is walked, so oldList must be at least as long.
     */
    private static boolean sameItems(List<ItemInfoListsStruct> oldList, List<ItemInfoListsStruct> newList) {
        for (int i = 0; i < newList.size(); i++) {
            ItemInfoListsStruct o = oldList.get(i);
            ItemInfoListsStruct n = newList.get(i);
            if (!TextUtils.equals(o.iteminfo.id, n.iteminfo.id)
                    || !TextUtils.equals(String.valueOf(o.iteminfo.item_size), String.valueOf(n.iteminfo.item_size))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        NewPublishReputationActivity.showLoading(this.activity);
    }
}
