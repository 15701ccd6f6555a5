/*
 * Shows one outlet as a white card: a banner image above a horizontal gallery of the outlet's
 * products. setData stores the outlet in mOutlet and calls refreshView. The private gallery
 * adapter reads that same field directly, so a refresh only needs to notify it. Tapping the
 * banner, or the trailing "see all" cell, goes through startOutletDetailActivity, which logs a
 * click with mOutletClickEventId and then opens the outlet. Product cells receive the outlet id
 * and event id when they are created, so setClickEventId should be called before the first
 * setData.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.util.AnalyticsUtil;

public class OutletItemNewView extends LinearLayout implements View.OnClickListener {

	private static final int SPACING = UiUtils.getDimensionPixelSize(R.dimen.home_outlet_new_spacing);

	/**
	 * A "see all" cell is added only when the outlet has at least this many products: 6 products
	 * give 7 cells, while 5 products give 5 cells.
	 */
	private static final int SHOW_SEE_ALL_LIMIT = 6;

	private SimpleDraweeView mImageView;
	private RecyclerView mRecyclerView;
	MYOutlet mOutlet;
	/**
	 * Event id used for analytics clicks on the banner and on product cells. setClickEventId can
	 * replace it.
	 */
	int mOutletClickEventId = 2060;
	/**
	 * Margin applied only to the outer edge of the first and last gallery cells.
	 */
	static final int PRODUCT_SPACING = UiUtils.dpToPx(5.0F);

	public OutletItemNewView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		// Child views cannot take focus, so focus stays on the card as a whole.
		this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		inflate(context, R.layout.outlet_item_new_view, this);

		mImageView = (SimpleDraweeView) findViewById(R.id.outlet_item_image_view);
		mRecyclerView = (RecyclerView) findViewById(R.id.outlet_item_new_gallery);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
		// Auto-measure lets the RecyclerView take its height from its cells.
		layoutManager.setAutoMeasureEnabled(true);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		mRecyclerView.setLayoutManager(layoutManager);

		// mAdapter is declared below the constructor, but it has no initializer, so this
		// assignment is not overwritten.
		mAdapter = new GalleryAdapter();
		mRecyclerView.setAdapter(mAdapter);

		mImageView.setOnClickListener(this);
	}

	private GalleryAdapter mAdapter;

	public void setClickEventId(int eventId){
	    this.mOutletClickEventId = eventId;
    }

	public void setData(MYOutlet outlet) {
		this.mOutlet = outlet;
		this.refreshView();
	}

	/**
	 * A null outlet leaves the previous content on screen. image_index is dereferenced without a
	 * null check.
	 */
	private void refreshView(){
		if(mOutlet != null){
            mImageView.setAspectRatio(mOutlet.image_index.getAspectRatio());
			ImageLoader.display(mOutlet.image_index.getUrl(), mImageView);

			// Reset the scroll to the start so a reused card does not keep the previous outlet's
			// offset.
			mRecyclerView.scrollToPosition(0);
			mAdapter.notifyDataSetChanged();

			// The gallery is hidden when the product list is null or empty.
			int productSize = mOutlet.products != null ? mOutlet.products.size() : 0;
			mRecyclerView.setVisibility(productSize > 0 ? VISIBLE : GONE);
		}
	}

	/**
	 * Requires a non-null mOutlet. The click is logged before navigating. A non-empty app_url
	 * takes priority over the outlet's product list.
	 */
	final void startOutletDetailActivity(){
        AnalyticsUtil.onEventHomeOutletClick(mOutletClickEventId, mOutlet.id, mOutlet.app_url);
        if(!TextUtils.isEmpty(mOutlet.app_url)){
            ActivityLauncher.openUrl(this.getContext(), mOutlet.app_url);
        }else {
            ActivityLauncher.openOutletProducts(this.getContext(), mOutlet.id, mOutlet.title);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.outlet_item_image_view:
				this.startOutletDetailActivity();
				break;
		}
	}

	/**
	 * Top padding depends on visible and bottom padding on isLastPosition. Left and right padding
	 * are kept unchanged.
	 */
	public void setVerticalSpacingVisible(boolean visible, boolean isLastPosition) {
		int top = visible ? SPACING : 0;
		int bottom = isLastPosition ? SPACING : 0;
		this.setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
	}




	/**
	 * Product cells use the same index as mOutlet.products, and the optional "see all" cell always
	 * sits after them.
	 */
	private class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
		int TYPE_PRODUCT = 0;
		int TYPE_SEE_ALL = 1;

		@Override
		public int getItemCount() {
			int size = mOutlet != null && mOutlet.products != null ? mOutlet.products.size() : 0;
			// For example, 7 products give a count of 8, where 8 - 1 = 7 is the "see all"
			// position.
			size = size >= SHOW_SEE_ALL_LIMIT ? size + 1 : size;
			return size;
		}

		@Override
		public int getItemViewType(int position) {
			int productSize = mOutlet != null && mOutlet.products != null ? mOutlet.products.size() : 0;
			// With 7 products, only position 7 is "see all". With fewer than 6 products, every
			// position is a product.
			boolean isSeeAllItem = productSize >=  SHOW_SEE_ALL_LIMIT && position == this.getItemCount() - 1;
			if(isSeeAllItem){
				return TYPE_SEE_ALL;
			}
			return TYPE_PRODUCT;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Margins are recomputed on every bind because holders are reused. Otherwise a
			// recycled first cell would keep its left margin in the middle of the list.
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
			if(layoutParams == null){
				layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				holder.itemView.setLayoutParams(layoutParams);
			}
			layoutParams.leftMargin = (position == 0) ? PRODUCT_SPACING : 0;
			// With 5 products, position 4 gets the right margin. With 6 products, the "see all"
			// cell at position 6 gets it instead.
			layoutParams.rightMargin = (position == this.getItemCount() - 1) ? PRODUCT_SPACING : 0;

			int viewType = this.getItemViewType(position);

			// "See all" cells have nothing to bind. Because that cell is last, the position here
			// is also a valid index into products.
			if(viewType == TYPE_PRODUCT){
				((OutletItemProductView)holder.itemView).setData(mOutlet.products.get(position));
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = null;
			if (viewType == TYPE_PRODUCT) {
				OutletItemProductView productView = new OutletItemProductView(parent.getContext());
				// The outlet id and event id are set once, when the cell is created, not on each
				// bind.
				productView.setClickEventId(mOutlet.id, mOutletClickEventId);
				view = productView;

			}else if(viewType == TYPE_SEE_ALL){
				// Inflated without a parent, so it has no LayoutParams yet; onBindViewHolder
				// creates them.
				view = View.inflate(parent.getContext(), R.layout.home_outlet_item_new_see_all_view, null);
				view.setOnClickListener(this);
			}
			// ViewHolder is abstract, so an empty anonymous subclass is used.
			return new RecyclerView.ViewHolder(view) {};
		}

		/**
		 * Used only by the "see all" cell. It opens the same destination as the banner.
		 */
		@Override
		public void onClick(View v) {
			OutletItemNewView.this.startOutletDetailActivity();
		}
	}


}
