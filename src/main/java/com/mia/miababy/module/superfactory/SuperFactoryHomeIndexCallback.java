/*
 * Rebuilds the home page's section list from the index response. It clears the activity's shared
 * `items` list, then appends sections in a fixed order: banner, new items, M-for-N pages, surprise
 * pairs and reduce entries. It notifies the adapter and calls `requestMoreData` to fetch the paged
 * product feed. Errors and alerts show a full-page network error only while `items` is empty.
 */
package com.mia.miababy.module.superfactory;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperFactoryIndexDto;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuperFactoryBannerInfo;
import com.mia.miababy.model.SuperFactoryIndexInfo;
import com.mia.miababy.model.SuperFactoryMNSixInfo;
import com.mia.miababy.model.SuperFactoryMNSixListInfo;
import com.mia.miababy.model.SuperFactoryReduceInfo;
import com.mia.miababy.model.SuperFactorySurpriserInfo;
import com.mia.miababy.model.SuperFactoryXinpinInfo;

import java.util.ArrayList;
import java.util.List;

final class SuperFactoryHomeIndexCallback extends ApiCallbacks.ResponseCallback {

    final SuperFactoryHomeActivity activity;

    SuperFactoryHomeIndexCallback(SuperFactoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        SuperFactoryIndexDto dto = (SuperFactoryIndexDto) baseDTO;
        super.onSuccess(dto);
        // The content view is revealed only once, and later refreshes skip it.
        if (!this.activity.mPageLoadingView.isContentShow()) {
            this.activity.mPageLoadingView.showContent();
        }
        // Old sections are cleared and the adapter is notified before the rebuild. This keeps the
        // adapter from seeing stale rows while the new list is built. If `content` is null the
        // list stays empty and no more data is requested.
        if (!this.activity.items.isEmpty()) {
            this.activity.items.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        final SuperFactoryIndexInfo content = dto.content;
        if (content != null) {
            // The hint set here is also what the search click listener searches for when the box
            // is left empty.
            this.activity.mSearchEditText.setHint(content.default_search_word);
            if (content.robbing_item != null) {
                this.activity.mustBuyView.setData(content.robbing_item);
            } else {
                // With no robbing item, the must-buy header is taken out of the list.
                this.activity.mListView.getRefreshableView().removeHeaderView(this.activity.mustBuyView);
            }
            // The banner section is added whenever `content` exists, even if both of its fields
            // are null.
            SuperFactoryBannerInfo bannerInfo = new SuperFactoryBannerInfo();
            bannerInfo.banner = content.banner;
            bannerInfo.characteristic_pic = content.characteristic_pic;
            this.activity.items.add(bannerInfo);
            if (content.new_item != null) {
                SuperFactoryXinpinInfo pinInfo = new SuperFactoryXinpinInfo();
                pinInfo.list = content.new_item;
                this.activity.items.add(pinInfo);
            }
            if (content.m_n != null && content.m_n.list != null && !content.m_n.list.isEmpty()) {
                // Split the M-for-N products into pages of six items
                int mnCounts = 1;
                // The page count is `size / 6` above six items. For example, 12 products give 2
                // pages; 4 products give 1 page holding all 4.
                if (content.m_n.list.size() > 6) {
                    mnCounts = content.m_n.list.size() / 6;
                }
                SuperFactoryMNSixListInfo mnSixListInfo = new SuperFactoryMNSixListInfo();
                mnSixListInfo.m_money = content.m_n.m_money;
                mnSixListInfo.n_items = content.m_n.n_items;
                if (mnSixListInfo.list == null) {
                    mnSixListInfo.list = new ArrayList<SuperFactoryMNSixInfo>();
                }
                int index = 0;
                while(index < mnCounts) {
                    // `++index` both advances the loop and gives the end bound. Page 0 takes
                    // `subList(0, 6)` and page 1 takes `subList(6, 12)`, each capped at the list
                    // size.
                    List<MYProductInfo> mnsixList = content.m_n.list.subList(index * 6, Math.min(++index * 6, content.m_n.list.size()));
                    SuperFactoryMNSixInfo mnSixInfo = new SuperFactoryMNSixInfo();
                    if (mnSixInfo.list == null) {
                        mnSixInfo.list = new ArrayList<MYProductInfo>();
                    }
                    // The page's items are copied into its own list rather than kept as a view of
                    // the response list.
                    mnSixInfo.list.addAll(mnsixList);
                    mnSixListInfo.list.add(mnSixInfo);
                }
                this.activity.items.add(mnSixListInfo);
            }
            if (content.surprise != null) {
                int size = content.surprise.size();
                // Banners are taken in pairs (0,1), (2,3) and so on. With 5 banners, the loop runs
                // for i=0 and i=2, and index 4 is never used.
                for (int i = 0; i + 1 < size; i += 2) {
                    MYBannerInfo left = content.surprise.get(i);
                    MYBannerInfo right = content.surprise.get(i + 1);
                    // A pair with a null side is skipped entirely.
                    if (left != null && right != null) {
                        SuperFactorySurpriserInfo surpriserInfo = new SuperFactorySurpriserInfo();
                        // Only the pair that starts at index 0 is flagged to show the section
                        // title.
                        surpriserInfo.isShowTitle = (i == 0);
                        surpriserInfo.leftBanner = left;
                        surpriserInfo.rightBanner = right;
                        this.activity.items.add(surpriserInfo);
                    }
                }
            }
            if (content.factory_reduce != null && !content.factory_reduce.isEmpty()) {
                int size = content.factory_reduce.size();
                for (int i = 0; i < size; i++) {
                    SuperFactoryReduceInfo reduceInfo = content.factory_reduce.get(i);
                    // Only the first reduce entry shows the title. The flag is written onto the
                    // response objects themselves.
                    if (i == 0) {
                        reduceInfo.isShowTitle = true;
                    } else {
                        reduceInfo.isShowTitle = false;
                    }
                    this.activity.items.add(reduceInfo);
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            // The paged product feed is requested only after the fixed sections are in place.
            // `SuperFactoryHomeMoreCallback` appends its column section after them.
            this.activity.requestMoreData();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.items.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.activity.items.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh indicator as soon as the response begins to be handled.
        this.activity.mListView.refreshComplete();
    }
}
