package com.mia.miababy.module.brandshop;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.BrandShopBannerInfo;
import com.mia.miababy.model.MYData;

import java.util.List;

/**
 * Rows of one brand list tab: a banner per brand shop (BrandShopBannerInfo, opened by a tap), and the bare
 * MYData row an empty list gets. It works on the fragment's own list.
 */
final class BrandShopListAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_EMPTY = 2;

    BrandShopListAdapter(BrandShopListFragment fragment, List<MYData> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position) instanceof BrandShopBannerInfo ? TYPE_BANNER : TYPE_EMPTY;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(viewType == TYPE_BANNER ? new BrandShopBannerView(parent.getContext()) : new View(parent.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, MYData item) {
        if (item instanceof BrandShopBannerInfo) {
            BrandShopBannerInfo info = (BrandShopBannerInfo) item;
            BrandShopBannerView view = (BrandShopBannerView) helper.itemView;
            view.setTag(info);
            view.mBrandName.setText(info.brandName);
            view.mDesc.setText(info.subBrandName);
            ImageHelper.display(info.pic == null ? null : info.pic.url, view.mBrandImage);
        }
    }
}
