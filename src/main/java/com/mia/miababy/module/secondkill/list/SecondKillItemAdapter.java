package com.mia.miababy.module.secondkill.list;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.model.SecondkillBrandCategoryInfo;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.secondkill.customview.SecondKillListBrandCategoryItem;
import com.mia.miababy.module.secondkill.rushbuy.NewSecondKillItemView;

import java.util.List;

/**
 * RecyclerView adapter of one time line tab: products (SecondListItemInfo), brand or category
 * cards (SecondkillBrandCategoryInfo), and the bare MYData row an empty first page gets, shown with
 * the empty layout. It works on the fragment's own list, so the fragment edits it and notifies.
 */
public final class SecondKillItemAdapter extends MYBaseQuickAdapter<MYData, BaseViewHolder> {
	private static final int TYPE_PRODUCT = 1;
	private static final int TYPE_BRAND_CATEGORY = 2;
	private static final int TYPE_EMPTY = 3;

	private final SecondKillListFragment fragment;

	public SecondKillItemAdapter(SecondKillListFragment fragment, List<MYData> data) {
		super(data);
		this.fragment = fragment;
	}

	@Override
	protected int getDefItemViewType(int position) {
		MYData data = getData().get(position);
		if (data instanceof SecondListItemInfo) {
			return TYPE_PRODUCT;
		} else if (data instanceof SecondkillBrandCategoryInfo) {
			return TYPE_BRAND_CATEGORY;
		}
		return TYPE_EMPTY;
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		// The item views carry no layout params; SecondKillLayoutManager gives them full width.
		if (viewType == TYPE_PRODUCT) {
			return createBaseViewHolder(new NewSecondKillItemView(parent.getContext()));
		} else if (viewType == TYPE_BRAND_CATEGORY) {
			return createBaseViewHolder(new SecondKillListBrandCategoryItem(parent.getContext()));
		}
		return createBaseViewHolder(parent, R.layout.second_kill_brand_set_empty_layout);
	}

	@Override
	protected void convert(BaseViewHolder helper, MYData item) {
		if (item instanceof SecondListItemInfo) {
			((NewSecondKillItemView) helper.itemView).bind((SecondListItemInfo) item, this.fragment.getActivity(), false);
		} else if (item instanceof SecondkillBrandCategoryInfo) {
			((SecondKillListBrandCategoryItem) helper.itemView).setData((SecondkillBrandCategoryInfo) item);
		}
	}
}
