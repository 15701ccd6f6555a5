/*
 * Binds each TopListRecommendData to a TopListRankListView. The cast in convert requires the
 * column item layout's root to be that view type.
 */
package com.mia.miababy.module.toplist.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListRecommendData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.toplist.widget.TopListRankListView;

import java.util.List;

public class TopListColumnAdapter extends MYBaseQuickAdapter<TopListRecommendData, BaseViewHolder> {

    public TopListColumnAdapter(List<TopListRecommendData> data) {
        super(R.layout.toplist_column_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListRecommendData item) {
        TopListRankListView view = (TopListRankListView)helper.itemView;
        view.setData(item);
    }
}
