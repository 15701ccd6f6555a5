/*
 * Binds TopListSkuData rows to TopListRankItemView, numbering them from 1 by layout position.
 */
package com.mia.miababy.module.toplist.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.toplist.widget.TopListRankItemView;

import java.util.List;

public class TopListIndexRankAdapter extends MYBaseQuickAdapter<TopListSkuData, BaseViewHolder> {

    public TopListIndexRankAdapter(List<TopListSkuData> data) {
        super(R.layout.toplist_detail_rank_item_view_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListSkuData item) {
        TopListRankItemView view = (TopListRankItemView)helper.itemView;
        // Layout position 0 gives rank 1. The number is written into the item itself before
        // setData, so the view and any later reader of rankPostion see it.
        int position = helper.getLayoutPosition() + 1;
        item.rankPostion = position;
        view.setData(item);
    }
}
