/*
 * One pager page that lists the flash groupon products for a time slot in a horizontal
 * RecyclerView, inside a PageLoadingView that supplies the loading, empty and content states.
 * loadItems takes its products from a cache map owned by the caller when it can, and otherwise
 * shows loading and requests /groupon/flashItems/ with a FlashItemsCallback built from this page,
 * the map and the cache key. setData copies a result into products, switches between the empty and
 * the content state and refreshes the adapter. ProductAdapter shows one
 * GrouponFlashSpellingProductItem per product, and ItemSpacingDecoration adds the spacing between
 * items and at both ends.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.GrouponFlashItemsDto;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.SeckillTimeLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouponFlashSpellingPagerItem extends PageLoadingView {
	private RecyclerView recyclerView;
	private ProductAdapter adapter;
	/**
	 * Backing list for ProductAdapter; it is replaced only by a non-empty result, so earlier
	 * products stay on screen otherwise.
	 */
	List<GrouponProductInfo> products = new ArrayList<GrouponProductInfo>();

	public GrouponFlashSpellingPagerItem(Context context) {
		super(context);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.recyclerView = new RecyclerView(this.getContext());
		this.recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
		this.adapter = new ProductAdapter();
		this.recyclerView.setAdapter(this.adapter);
		this.recyclerView.addItemDecoration(new ItemSpacingDecoration());
		this.addView(this.recyclerView);
		this.setContentView(this.recyclerView);
	}

	public final void loadItems(SeckillTimeLine item, Map<String, List<GrouponProductInfo>> cacheInfos, boolean forceFresh) {
		if (item != null && !TextUtils.isEmpty(item.item_param)) {
			// The key joins item_param with is_future, so the same slot in its current and future
			// form is cached under two separate entries.
			String key = item.item_param + item.is_future;
			// A cached list is reused unless forceFresh is set; a forced load goes to the server
			// even when an entry for this key exists.
			if (!cacheInfos.containsKey(key) || forceFresh) {
				this.showLoading();
				FlashItemsCallback callback = new FlashItemsCallback(this, cacheInfos, key);
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("item_param", item.item_param);
				params.put("is_future", item.is_future);
				BaseApi.getHost("/groupon/flashItems/", GrouponFlashItemsDto.class, callback, params);
			} else {
				this.setData(cacheInfos.get(key));
			}
		} else {
			// A null slot or an empty item_param shows the empty state without touching products.
			this.showEmpty();
		}
	}

	final void setData(List<GrouponProductInfo> result) {
		// A null or empty result keeps the earlier products, so the empty state appears only if
		// nothing was loaded before.
		if (result != null && !result.isEmpty()) {
			this.products.clear();
			this.products.addAll(result);
		}

		boolean hasData = !this.products.isEmpty();
		// The empty and content states are always set to opposite values from the single hasData
		// flag.
		this.showEmpty(!hasData);
		this.showContent(hasData);
		this.adapter.notifyDataSetChanged();
	}

	final class ProductAdapter extends RecyclerView.Adapter {
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Every view type gets the same product item view, which is wrapped in a
			// FlashSpellingViewHolder together with this adapter.
			return new FlashSpellingViewHolder(this, new GrouponFlashSpellingProductItem(GrouponFlashSpellingPagerItem.this.getContext()));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder is the only place item views are created.
			GrouponFlashSpellingProductItem item = (GrouponFlashSpellingProductItem)holder.itemView;
			item.bindProduct(GrouponFlashSpellingPagerItem.this.products.get(position));
		}

		@Override
		public final int getItemCount() {
			return GrouponFlashSpellingPagerItem.this.products.size();
		}
	}

	public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State adapter) {
			super.getItemOffsets(outRect, view, parent, adapter);
			// The position comes from the layout manager, so the offsets follow the item's place
			// in the adapter.
			int pos = parent.getLayoutManager().getPosition(view);
			if (pos == 0) {
				// The first item gets 17.5dp on the left and 5dp on the right, the last item
				// 17.5dp on the right and the rest 5dp on the right. A single item falls into this
				// first case, so it ends with 5dp on the right rather than 17.5dp.
				outRect.set(UiUtils.dpToPx(17.5f), 0, UiUtils.dpToPx(5f), 0);
			} else if (pos == GrouponFlashSpellingPagerItem.this.adapter.getItemCount() - 1) {
				outRect.set(0, 0, UiUtils.dpToPx(17.5f), 0);
			} else {
				outRect.set(0, 0, UiUtils.dpToPx(5f), 0);
			}
		}
	}
}
