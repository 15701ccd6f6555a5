package com.mia.miababy.welfare;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.WelfareInfo;

import java.util.ArrayList;

/**
 * Rows of the welfare Friday page: the hot-items title and hot items of the promotion, a brand's
 * picture and the products of its group.
 */
final class WelfareProductAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

    private static final int TYPE_HOT_TITLE = 1;
    private static final int TYPE_HOT_ITEM = 2;
    private static final int TYPE_BRAND_IMAGE = 3;
    private static final int TYPE_BRAND_PRODUCT = 4;

    final WelfareHomeActivity activity;

    WelfareProductAdapter(WelfareHomeActivity activity, ArrayList<MYData> data) {
        super(data);
        this.activity = activity;
    }

    private boolean isRedStyle() {
        return activity.welfareInfo != null && activity.welfareInfo.getPromotionIsStart();
    }

    @Override
    protected int getDefItemViewType(int position) {
        MYData item = getData().get(position);
        if (item instanceof WelfareHotTitleView.TitleState) {
            return TYPE_HOT_TITLE;
        }
        if (item instanceof WelfareInfo.WelfareFridayHotItem) {
            return TYPE_HOT_ITEM;
        }
        return item instanceof MYImage ? TYPE_BRAND_IMAGE : TYPE_BRAND_PRODUCT;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HOT_TITLE:
                view = new WelfareHotTitleView(parent.getContext());
                break;
            case TYPE_HOT_ITEM:
                view = new WelfareHotProductView(parent.getContext());
                break;
            case TYPE_BRAND_IMAGE:
                view = new WelfareBrandImageView(parent.getContext());
                break;
            default:
                view = new WelfareBrandGroupView(parent.getContext());
                break;
        }
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MYData item) {
        View view = helper.itemView;
        if (view instanceof WelfareHotTitleView) {
            ((WelfareHotTitleView) view).setData((WelfareHotTitleView.TitleState) item);
        } else if (view instanceof WelfareHotProductView) {
            ((WelfareHotProductView) view).setData((WelfareInfo.WelfareFridayHotItem) item, isRedStyle(), "welfare_friday");
        } else if (view instanceof WelfareBrandImageView) {
            ((WelfareBrandImageView) view).setData((MYImage) item);
        } else {
            ((WelfareBrandGroupView) view).bindProduct((MYProductInfo) item, isRedStyle(), "welfare_friday");
        }
    }
}
