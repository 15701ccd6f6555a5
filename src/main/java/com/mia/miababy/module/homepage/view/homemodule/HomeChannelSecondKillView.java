/*
 * Home-page block for a timed sale. It shows a countdown, a clickable title and a horizontal list
 * of product cards. setData starts the countdown from the data's end time and swaps in the product
 * list that the inner adapter reads. The title click and each card share one click event id for
 * tracking. When the countdown reports its end, the view stops it.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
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
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeChannelSecondKillView extends LinearLayout implements View.OnClickListener, CountdownView.CountdownEndListener {
	
	private String url;
	/**
	 * Read by ItemAdapter for count and binding. It is replaced wholesale in setData, and a null
	 * list shows no cards.
	 */
	private ArrayList<MYProductInfo> items;
	
	private ItemAdapter adapter;
	/**
	 * Passed to every card and to the title click tracking, so all clicks in this block report the
	 * same id.
	 */
	private int clickEventId = 2198;
	
	View mTitleContainer;
	
	CountdownView mCountdownView;
	
	RecyclerView mItemListView;
	
	public HomeChannelSecondKillView(Context context) {
		this(context, null);
	}
	
	public HomeChannelSecondKillView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HomeChannelSecondKillView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(VERTICAL);
		this.inflate(context, R.layout.home_channel_second_kill_view, this);
		ButterKnife.bind(this);
		
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mItemListView.setLayoutManager(manager);
		mItemListView.addItemDecoration(new ItemSpacingDecoration());
		adapter = new ItemAdapter();
		mItemListView.setAdapter(adapter);
		
		mCountdownView.setOnCountdownEndListener(this);
		
		mTitleContainer.setOnClickListener(this);
	}
	
	public void setData(HomeChannelItemModel data) {
		if (data == null) return;
		url = data.url;
		long endCountdown = data.endCountdown;
		// The end time is compared against SystemClock.elapsedRealtime, so it must be on that
		// boot-relative millisecond clock. An end of 500000 read at 440000 gives 60000 ms left.
		long time = endCountdown - SystemClock.elapsedRealtime();
		mCountdownView.start(time);
		items = data.items;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * The null check lets this run even after the binding has cleared mCountdownView.
	 */
	public final void stopCountdown() {
		if(mCountdownView != null) {
			mCountdownView.stop();
		}
	}
	
	@Override
	public final void onCountdownEnd() {
		stopCountdown();
	}
	
	@Override
	public void onClick(View v) {
		// With no link, the click is ignored and nothing is tracked.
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
			// Only the first card gets the 8dp left inset. Every card gets 4dp on its right, so
			// cards are spaced 4dp apart.
			if (parent.getChildLayoutPosition(view) == 0) {
				outRect.left = leftSpacing;
			}
		}
	}
	
	
	final class ItemAdapter extends RecyclerView.Adapter {
		
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return new SecondKillViewHolder(this, new HomeChannelSecondKillItemView(getContext()));
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			HomeChannelSecondKillItemView itemView = (HomeChannelSecondKillItemView) viewHolder.itemView;
			// The event id is set on each bind, since recycled card views are reused across
			// positions.
			itemView.setModuleClickEventId(clickEventId);
			itemView.setData(items.get(position));
		}
		
		@Override
		public final int getItemCount() {
			return items == null ? 0 : items.size();
		}
	}
}
