/*
 * Renders a ranking detail list that mixes five row types. Each MultipleItem's type chooses both
 * the layout registered in the constructor and the cast applied to its data in convert. Header,
 * album, rank-row and rank-list rows get their data bound, while type-4 rows show their layout
 * alone. getLastRankPosition lets callers find the rank number of the last rank row.
 */
package com.mia.miababy.module.toplist.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.TopListHeaderData;
import com.mia.miababy.model.TopListRecommendData;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.module.base.MYBaseMultiItemQuickAdapter;
import com.mia.miababy.module.toplist.widget.TopListAlbumItemView;
import com.mia.miababy.module.toplist.widget.TopListHeaderView;
import com.mia.miababy.module.toplist.widget.TopListRankItemView;
import com.mia.miababy.module.toplist.widget.TopListRankListView;

import java.util.List;

public class TopListDetailAdapter extends MYBaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public TopListDetailAdapter(List<MultipleItem> data) {
        super(data);
        // These codes must match MultipleItem.getItemType: 1 is the header, 2 the album, 3 a rank
        // row, 4 the more-tips row and 5 a rank list.
        addItemType(1, R.layout.toplist_detail_header_item);
        addItemType(2, R.layout.toplist_detail_album_item);
        addItemType(3, R.layout.toplist_detail_rank_item_view_item);
        addItemType(4, R.layout.toplist_detail_more_tips_item);
        addItemType(5, R.layout.toplist_detail_rank_list_view_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        final int type = helper.getItemViewType();
        switch (type) {
            case 1:
                TopListHeaderView headerView = (TopListHeaderView)helper.itemView;
                // Passes 1 as setData's second argument, where TopListIndexDataCallback passes 2.
                headerView.setData((TopListHeaderData) item.getDataContent(), 1);
                break;
            case 2:
                TopListSkuData skuData = (TopListSkuData) item.getDataContent();
                TopListAlbumItemView albumItemView = (TopListAlbumItemView)helper.itemView;
                albumItemView.setData(skuData);
                break;
            case 3:
                TopListSkuData topListSkuData = (TopListSkuData) item.getDataContent();
                TopListRankItemView rankItemView = (TopListRankItemView)helper.itemView;
                rankItemView.setData(topListSkuData);
                break;
            // No case handles type 4, so those rows show only their inflated layout.
            case 5:
                TopListRecommendData data = (TopListRecommendData) item.getDataContent();
                TopListRankListView view = (TopListRankListView)helper.itemView;
                view.setData(data);
                break;
        }
    }

    /**
     * Scans from the end for the last type-3 row and returns its stored rankPostion; with [header,
     * rank 1, rank 2, tips] it returns 2. It returns 0 when there is no rank row, including when
     * the list is empty.
     */
    public final int getLastRankPosition() {
        List<MultipleItem> data = this.getData();
        for (int i=data.size()-1; i>=0; i--) {
            final MultipleItem item = data.get(i);
            if (item.getItemType() == 3) {
                TopListSkuData contentData = (TopListSkuData) item.getDataContent();
                return  contentData.rankPostion;
            }
        }
        return 0;
    }
}
