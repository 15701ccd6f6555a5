/*
 * Shows a collapsible panel of recommended products under a title bar, with a mask behind it.
 * Tapping the title toggles the panel, and tapping the mask hides it. setData stores the list,
 * refreshes the horizontal RecyclerView through RecommendAdapter, and then opens or closes the
 * panel depending on whether the list has items. Each hide records the list's current height in
 * listHeight, and later shows animate from -listHeight to 0 with a mask fade-in; until a hide has
 * recorded a height, showing only makes the list visible. setRecommendProductContent supplies
 * tracking ids that the adapter copies into each item's click parameters when it binds that item.
 */
package com.mia.miababy.module.product.detail.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.list.ProductMiniView;

import java.util.List;

public class ProductDetailSoldOutRecommendView extends LinearLayout implements View.OnClickListener{

	/**
	 * Gap in pixels after every item and also before the first one, so a row of n items has n+1
	 * gaps.
	 */
	private static final int itemMargin = UiUtils.dpToPx(10);
	/**
	 * Width given to an item cell when it has no layout params yet; its height wraps content.
	 */
	private static final int itemWidth = UiUtils.dpToPx(110);

	/**
	 * Backing list for the adapter; while null the adapter reports zero items and title taps are
	 * ignored.
	 */
	private List<MYProductInfo> products;
	RecyclerView listView;
	private View titleView;
	View maskView;
	/**
	 * Height captured by the latest hide; it stays 0 until the first hide, which selects the
	 * no-animation path in showRecommend.
	 */
	private int listHeight;
	private RecommendAdapter adapter;
	private RecommendProductContent recommendContent;

	public ProductDetailSoldOutRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		// Children are packed against the bottom edge, so the title and list sit at the foot of
		// this view.
		this.setGravity(Gravity.BOTTOM);
		this.inflate(context, R.layout.product_detail_sold_out_recommend, this);
		this.maskView = this.findViewById(R.id.product_detail_sold_out_recommend_mask);
		this.titleView = this.findViewById(R.id.product_detail_sold_out_recommend_title);
		this.listView = (RecyclerView) this.findViewById(R.id.product_detail_sold_out_recommend_list);

		// Starts collapsed: the mask and list only appear through showRecommend.
		this.maskView.setVisibility(GONE);
		this.listView.setVisibility(GONE);

		this.maskView.setOnClickListener(this);
		this.titleView.setOnClickListener(this);

		this.listView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
		this.adapter  = new RecommendAdapter();
		this.listView.setAdapter(this.adapter);
	}

	public void setData(List<MYProductInfo> products){
		this.products = products;
		// Refresh before toggling so the list holds the new items whether it then opens or closes.
		this.adapter.notifyDataSetChanged();
		if (products != null && !products.isEmpty()) {
			this.showRecommend();
		}else{
			this.hideRecommend();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.product_detail_sold_out_recommend_mask:
				this.hideRecommend();
				break;
			case R.id.product_detail_sold_out_recommend_title:
				// Until setData has run there is nothing to reveal; an empty but non-null list
				// still lets the title toggle.
				if (this.products == null) return;
				// The title's selected state mirrors whether the panel is open, since show and
				// hide both set it.
				if (this.titleView.isSelected()) {
					this.hideRecommend();
				}else{
					this.showRecommend();
				}
				break;
		}
	}

	private void showRecommend() {
		this.maskView.setVisibility(VISIBLE);
		// listHeight is 0 before any hide, or if the list had no height when hidden, so the list
		// is just made visible; otherwise, e.g. with 300, values run from -300 up to 0.
		if(this.listHeight == 0){
			this.listView.setVisibility(VISIBLE);
		}else{
			this.animateScroll(-this.listHeight, 0);
			ObjectAnimator.ofFloat(this.maskView, "alpha", 1).setDuration(300).start();
		}
		this.titleView.setSelected(true);
	}

	private void hideRecommend() {
		// Remember the list height so it can slide back in later
		this.listHeight = this.listView.getHeight();
		// Runs from 0 down to -listHeight; if the list was never laid out, the height is 0 and the
		// run goes from 0 to 0.
		this.animateScroll(0, -this.listHeight);
		ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", 0).setDuration(300);
		// The listener is built with this view and receives the fade's lifecycle events.
		maskAnimator.addListener(new SoldOutAnimationListener(this));
		maskAnimator.start();
		this.titleView.setSelected(false);
	}

	/**
	 * Runs an int ValueAnimator from start to end over 300 ms and hands each intermediate value to
	 * a SoldOutMarginListener built with this view.
	 */
	private void animateScroll(int start, int end){
		ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(300);
		animator.addUpdateListener(new SoldOutMarginListener(this));
		animator.start();
	}

	public void setRecommendProductContent(RecommendProductContent recommendContent) {
		this.recommendContent = recommendContent;
	}

	/**
	 * Binds each product to a ProductMiniView, attaching click-tracking parameters and horizontal
	 * margins.
	 */
	final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SoldOutRecommendViewHolder(this, new ProductMiniView(parent.getContext()));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			ProductMiniView itemView = (ProductMiniView) holder.itemView;
			itemView.setData(ProductDetailSoldOutRecommendView.this.products.get(position));

			// The tracking ids from recommendContent are optional; each one is null when no
			// content was set.
			String expId = recommendContent == null ? null : recommendContent.exp_id;
			String recsId = recommendContent == null ? null : recommendContent.recs_id;
			String sku = recommendContent == null ? null : recommendContent.sku;
			String ruuid = recommendContent == null ? null : recommendContent.ruuid;
			String model_id = products.get(position).model_id;
			String srank = products.get(position).srank;
			String id = products.get(position).getId();
			// position is the item's zero-based index in products.
			itemView.setClickParam(new ProductClickParam(2088,position,id,expId,recsId,sku,model_id,ruuid,srank));

			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
			// A fresh ProductMiniView has no layout params, so its first bind creates them at
			// itemWidth; recycled views keep theirs and only get their margins updated.
			if (layoutParams == null) {
				layoutParams = new RecyclerView.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
				holder.itemView.setLayoutParams(layoutParams);
			}
			// Only the first item gets a left margin, so three items read gap, item, gap, item,
			// gap, item, gap.
			layoutParams.leftMargin = position == 0 ? itemMargin : 0;
			layoutParams.rightMargin = itemMargin;
		}

		@Override
		public final int getItemCount() {
			return ProductDetailSoldOutRecommendView.this.products != null ? ProductDetailSoldOutRecommendView.this.products.size() : 0;
		}
	}
}
