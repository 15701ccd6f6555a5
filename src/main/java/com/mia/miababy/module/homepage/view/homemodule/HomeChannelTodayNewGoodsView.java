/*
 * Home-page block that shows a clickable title and a horizontal list of product cards, built on
 * the same card view as the timed-sale block but with no countdown. setData stores the link and
 * product list, which the inner adapter reads on each bind. The title click and every card report
 * the same click event id.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeChannelItemModel;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.homepage.view.HomeChannelSecondKillItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeChannelTodayNewGoodsView extends LinearLayout implements View.OnClickListener {
	
	private String url;
	/**
	 * Read by ItemAdapter for count and binding. A null list gives an empty row.
	 */
	private ArrayList<MYProductInfo> items;
	
	private ItemAdapter adapter;
	/**
	 * Handed to each card on bind and used for the title click, so this block's clicks are told
	 * apart from other blocks by this id.
	 */
	private int clickEventId = 2199;
	
	View mTitleContainer;
	
	RecyclerView mItemListView;
	
	public HomeChannelTodayNewGoodsView(Context context) {
		this(context, null);
	}
	
	public HomeChannelTodayNewGoodsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HomeChannelTodayNewGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(VERTICAL);
		this.inflate(context, R.layout.home_channel_today_new_goods_view, this);
		ButterKnife.bind(this);
		
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mItemListView.setLayoutManager(manager);
		mItemListView.addItemDecoration(new HomeChannelTodayNewGoodsView.ItemSpacingDecoration());
		adapter = new HomeChannelTodayNewGoodsView.ItemAdapter();
		mItemListView.setAdapter(adapter);
		
		mTitleContainer.setOnClickListener(this);
	}
	
	public void setData(HomeChannelItemModel data) {
		if (data == null) return;
		url = data.url;
		items = data.items;
		// Notified after both fields are set, so the rebind sees the new list.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// An empty link turns the title click into a no-op, with no tracking event.
		if (!TextUtils.isEmpty(url)) {
			EventTracker.onEventHomeChannelSecondOrDayGoodsClick(clickEventId, null, url);
			ActivityLauncher.openUrl(getContext(), url);
		}
	}
	
	public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
		private int leftSpacing = UiUtils.dpToPx(8.0F);
		private int rightSpacing = UiUtils.dpToPx(4.0F);
		
		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.right = rightSpacing;
			// Only position 0 gets an 8dp left inset. Every card gets 4dp on its right.
			if (parent.getChildLayoutPosition(view) == 0) {
				outRect.left = leftSpacing;
			}
		}
	}
	
	final class ItemAdapter extends RecyclerView.Adapter {
		
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return new TodayNewGoodsViewHolder(this, new HomeChannelSecondKillItemView(getContext()));
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			HomeChannelSecondKillItemView itemView = (HomeChannelSecondKillItemView) viewHolder.itemView;
			// Set on every bind because recycled card views may have last shown another position.
			itemView.setModuleClickEventId(clickEventId);
			itemView.setData(items.get(position));
		}
		
		@Override
		public final int getItemCount() {
			return items == null ? 0 : items.size();
		}
	}
}
