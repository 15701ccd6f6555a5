/*
 * Binds each TopListRankProductData to a TopListRankProductView. It passes the item's type,
 * picture and the holder's adapter position to setRankData, the same call the column switch
 * adapter makes with its own item fields.
 */
package com.mia.miababy.module.toplist.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListRankProductData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.toplist.widget.TopListRankProductView;

import java.util.List;

public class TopListRankProductAdapter extends MYBaseQuickAdapter<TopListRankProductData, BaseViewHolder> {
    public TopListRankProductAdapter(List<TopListRankProductData> data) {
        super(R.layout.toplist_column_rank_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListRankProductData item) {
        TopListRankProductView view = (TopListRankProductView)helper.itemView;
        view.setRankData(item.type, item.pic, helper.getAdapterPosition());
    }
}
