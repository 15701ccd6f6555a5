/*
 * Shows a titled, vertically stacked list of growth-value entries inside a white panel. setData
 * stores the module, passes its module_context list to the inner adapter, and shows or hides the
 * title and subtitle depending on whether their text is empty. The adapter wraps each entry in a
 * NewPlusShopEarnValueItemView. Tapping the subtitle opens module_sub_url once setData has
 * supplied one.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopGrowthItemInfo;
import com.mia.miababy.model.PlusShopIconModule;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class PlusShopGrowthValueItemView extends RelativeLayout implements View.OnClickListener {

	private RecyclerView recyclerView;
	private GrowthValueAdapter adapter;
	private TextView titleView;
	private TextView subtitleView;
	/**
	 * Kept after setData so the subtitle click can read module_sub_url; it is null until setData
	 * runs, which onClick checks for.
	 */
	private PlusShopIconModule moduleData;

	public PlusShopGrowthValueItemView(Context context) {
		this(context, null);
	}

	public PlusShopGrowthValueItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlusShopGrowthValueItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflating with this view as the attached root makes the layout's children children of
		// this view, so the findViewById calls below can resolve them.
		inflate(context, R.layout.new_plus_shop_grow_value_item, this);
		this.setBackgroundColor(Color.WHITE);
		this.recyclerView = (RecyclerView) findViewById(R.id.baopin_list);
		this.titleView = (TextView) findViewById(R.id.list_title);
		this.subtitleView = (TextView) findViewById(R.id.list_subtitle);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView.setLayoutManager(layoutManager);
		// With nested scrolling turned off, the list does not dispatch nested scroll events, so an
		// enclosing scrolling container handles the scrolling.
		this.recyclerView.setNestedScrollingEnabled(false);
		this.adapter = new GrowthValueAdapter();
		this.recyclerView.setAdapter(adapter);

		this.subtitleView.setOnClickListener(this);
	}

	/**
	 * moduleData must not be null, because its fields are read without a check; a null
	 * module_context still gives an empty list, because getItemCount returns 0 for it.
	 */
	public void setData(PlusShopIconModule moduleData){
		this.moduleData = moduleData;
		this.adapter.setItems(moduleData.module_context);
		this.adapter.notifyDataSetChanged();
		if (!TextUtils.isEmpty(moduleData.module_title)){
			this.titleView.setText(moduleData.module_title);
			this.titleView.setVisibility(View.VISIBLE);
		}else {
			this.titleView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(moduleData.module_sub_title)){
			this.subtitleView.setText(moduleData.module_sub_title);
			this.subtitleView.setVisibility(View.VISIBLE);
		}else {
			this.subtitleView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.list_subtitle:
				if (null != this.moduleData && !TextUtils.isEmpty(this.moduleData.module_sub_url)){
					ActivityLauncher.openUrl(getContext(), this.moduleData.module_sub_url);
				}
				break;
		}

	}

	/**
	 * Holds the caller's list itself rather than a copy, so later changes to that list show only
	 * after another notify call.
	 */
	final class GrowthValueAdapter extends RecyclerView.Adapter{

		private ArrayList<PlusShopGrowthItemInfo> items;

		public final  void setItems(final ArrayList<PlusShopGrowthItemInfo> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public final  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Every row gets a new NewPlusShopEarnValueItemView built with the outer view's
			// context; viewType is ignored, so all rows share one holder type.
			NewPlusShopEarnValueItemView view = new NewPlusShopEarnValueItemView(getContext());
			return new PlusShopGrowthValueViewHolder(this, view);
		}

		@Override
		public final  void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
			PlusShopGrowthItemInfo itemInfo = items.get(position);
			// The cast relies on onCreateViewHolder having made every itemView a
			// NewPlusShopEarnValueItemView.
			NewPlusShopEarnValueItemView earnValueItemView = (NewPlusShopEarnValueItemView) viewHolder.itemView;
			earnValueItemView.setData(itemInfo);
		}

		@Override
		public final  int getItemCount() {
			return items == null ? 0: items.size();
		}
	};



}
