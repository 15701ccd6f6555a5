/*
 * Binds each TopListSkuData to a TopListAlbumItemView using the same album layout that
 * TopListDetailAdapter registers for type 2, so album cards render alike in both lists.
 */
package com.mia.miababy.module.toplist.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.toplist.widget.TopListAlbumItemView;

import java.util.List;

public class TopListIndexAlbumAdapter extends MYBaseQuickAdapter<TopListSkuData, BaseViewHolder> {

    public TopListIndexAlbumAdapter(List<TopListSkuData> data) {
        super(R.layout.toplist_detail_album_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListSkuData item) {
        TopListAlbumItemView view = (TopListAlbumItemView)helper.itemView;
        view.setData(item);
    }
}
