package com.mia.miababy.module.subside;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SubSideTimeInfo;
import com.mia.miababy.model.SubsideProductInfo;
import com.mia.miababy.module.base.MYBaseQuickAdapter;

import java.util.List;

/**
 * Rows of a subsidy product list: the products of the list's tab, the start time above the coming ones
 * (SubSideTimeInfo), and the bare MYData row an empty first page gets. It works on the fragment's own list.
 */
class SubsideProductAdapter extends MYBaseQuickAdapter<MYData, BaseViewHolder> {
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_TIME = 2;
    private static final int TYPE_EMPTY = 3;

    private final int tabPosition;

    SubsideProductAdapter(SubsideProductListFragment fragment, List<MYData> data) {
        this(fragment.type, data);
    }

    SubsideProductAdapter(int tabPosition, List<MYData> data) {
        super(data);
        this.tabPosition = tabPosition;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MYData data = getData().get(position);
        if (data instanceof SubsideProductInfo) {
            return TYPE_PRODUCT;
        } else if (data instanceof SubSideTimeInfo) {
            return TYPE_TIME;
        }
        return TYPE_EMPTY;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRODUCT) {
            return createBaseViewHolder(new SubsideProductItemView(parent.getContext()));
        } else if (viewType == TYPE_TIME) {
            return createBaseViewHolder(new SubsideTimeItemView(parent.getContext()));
        }
        return createBaseViewHolder(new View(parent.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, MYData item) {
        if (item instanceof SubsideProductInfo) {
            ((SubsideProductItemView) helper.itemView).bindData((SubsideProductInfo) item, tabPosition);
        } else if (item instanceof SubSideTimeInfo) {
            ((SubsideTimeItemView) helper.itemView).setData((SubSideTimeInfo) item);
        }
    }
}
