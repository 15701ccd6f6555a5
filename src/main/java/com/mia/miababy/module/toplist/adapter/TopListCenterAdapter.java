/*
 * Binds each TopListColumnAmpleData to a banner view that spans the screen width less 18dp on each
 * side, with a height derived from that width by a fixed ratio.
 */
package com.mia.miababy.module.toplist.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListColumnAmpleData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.toplist.widget.TopListCenterBannerItemView;

import java.util.List;

public class TopListCenterAdapter extends MYBaseQuickAdapter<TopListColumnAmpleData, BaseViewHolder> {

    public TopListCenterAdapter(List<TopListColumnAmpleData> data) {
        super(R.layout.toplist_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListColumnAmpleData item) {
        TopListCenterBannerItemView itemView = (TopListCenterBannerItemView)helper.itemView;
        int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(18f) * 2;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        params.width = width;
        // The height is width / 1.8108108, truncated. At 1080px and density 3, width = 1080 - 2*54
        // = 972 and height = 536.
        params.height = (int)(width / 1.8108108F);

        itemView.applyAspectRatio(params.width, params.height);
        itemView.setData(item);
    }
}
