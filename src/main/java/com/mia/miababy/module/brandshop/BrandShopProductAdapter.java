package com.mia.miababy.module.brandshop;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.model.MYData;

import java.util.List;

/**
 * A category page's grid: products three a row (type 1) in the shop's colours, the link to more (type 2), and the
 * blank row shown while loading, which holds the fragment's loading view (type 3). It works on the fragment's list.
 */
final class BrandShopProductAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {
    private final BrandShopDetailFragment fragment;

    BrandShopProductAdapter(BrandShopDetailFragment fragment, List<MYData> data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MYData item = getData().get(position);
        return item instanceof BrandShopPackageProductInfo ? 1 : item instanceof BrandShopDetailFragment.FragmentLoadMoreItem ? 2 : 3;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return createBaseViewHolder(new BrandShopProductView(parent.getContext()));
        } else if (viewType == 2) {
            return createBaseViewHolder(new BrandShopMoreView(parent.getContext()));
        }
        if (fragment.pageLoadingView.getParent() != null) {
            ((ViewGroup) fragment.pageLoadingView.getParent()).removeView(fragment.pageLoadingView);
        }
        return createBaseViewHolder(fragment.pageLoadingView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MYData item) {
        if (item instanceof BrandShopPackageProductInfo) {
            BrandShopProductView view = (BrandShopProductView) helper.itemView;
            view.applyColors(fragment.buttonColor, fragment.labelColor);
            view.bindProduct((BrandShopPackageProductInfo) item);
        } else if (item instanceof BrandShopDetailFragment.FragmentLoadMoreItem) {
            helper.itemView.setTag(((BrandShopDetailFragment.FragmentLoadMoreItem) item).moreUrl);
        }
    }
}
