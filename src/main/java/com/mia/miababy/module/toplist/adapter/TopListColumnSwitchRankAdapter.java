/*
 * Binds a column tab's products to TopListColumnSwitchProductView items, showing a formatted price
 * and a rank picture tied to the holder's adapter position.
 */
package com.mia.miababy.module.toplist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListColumnGatherTabData;
import com.mia.miababy.module.toplist.widget.TopListColumnSwitchProductView;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TextViewUtils;

import java.util.List;

public class TopListColumnSwitchRankAdapter extends BaseQuickAdapter<TopListColumnGatherTabData.TopListColumnTabItemData, BaseViewHolder> {

    public TopListColumnSwitchRankAdapter(List<TopListColumnGatherTabData.TopListColumnTabItemData> data) {
        super(R.layout.toplist_column_switchitem_rank_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListColumnGatherTabData.TopListColumnTabItemData item) {
        TopListColumnSwitchProductView view = (TopListColumnSwitchProductView)helper.itemView;
        int position = helper.getAdapterPosition();
        // A null item skips both fields, so the recycled view keeps whatever it showed before.
        if (item != null) {
            // The price passes through NumberFormatter.format2 and is prefixed with the ¥ sign and
            // a space.
            TextViewUtils.setTextOrFallback(view.priceView, "¥ " + NumberFormatter.format2(item.item_price), "");
            view.rankProductView.setRankData(item.show_type, item.item_pic, position);
        }
    }
}
