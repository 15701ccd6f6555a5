/*
 * Horizontal strip of new-item products with a "more" button. Its adapter reads the `products`
 * list handed over in `setData`, and the item decoration spaces the cards. The button opens the
 * new-item detail screen.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuperFactoryXinpinInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SuperFactoryXinPinView extends LinearLayout implements View.OnClickListener {

	/**
	 * Set by `ButterKnife.bind` from `R.id.item_list` in the inflated layout.
	 */
	RecyclerView mItemListView;

	TextView mMoreBtn;
	
	private SuperFactoryXinPinAdapter adapter;
	/**
	 * Shares the list object from the last `setData` call. It stays null until then, and the
	 * adapter reports zero items while it is null.
	 */
	private ArrayList<MYProductInfo> products;
	
	public SuperFactoryXinPinView(Context context) {
		this(context, null);
	}

	public SuperFactoryXinPinView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SuperFactoryXinPinView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(0xFFF4F4F4);

        // Inflates the layout with this view as its parent. The inflate has to run before
        // `ButterKnife.bind`, because the bound views must already exist.
        this.inflate(context, R.layout.super_factory_xinpin_sudi_layout, this);
        ButterKnife.bind(this);
		
		LinearLayoutManager manager = new LinearLayoutManager(context);
		// `HORIZONTAL` is inherited from `LinearLayout`, and it has the same value the layout
		// manager expects.
		manager.setOrientation(HORIZONTAL);
		mItemListView.setLayoutManager(manager);
		mItemListView.addItemDecoration(new SuperFactoryXinPinItemDecoration());
		adapter = new SuperFactoryXinPinAdapter();
		mItemListView.setAdapter(adapter);
		
		mMoreBtn.setOnClickListener(this);
	}
	
	public void setData(SuperFactoryXinpinInfo data) {
		// A null info object is ignored, so the previous products stay on screen.
		if (data == null) {
			return ;
		}
		
		// The list is assigned, not copied, so later changes to `data.list` show up after the next
		// notify.
		this.products = data.list;
		adapter.notifyDataSetChanged();
	}
	
	final class SuperFactoryXinPinAdapter extends RecyclerView.Adapter {

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SuperFactoryXinPinViewHolder(this, new SuperFactoryXinPinProductView(getContext()));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			SuperFactoryXinPinProductView itemView = (SuperFactoryXinPinProductView) holder.itemView;
			// The position is always below `getItemCount()`, so `products` is non-null here.
			MYProductInfo info = products.get(position);
			itemView.setData(info);
		}

		@Override
		public final int getItemCount() {
			if (products == null) {
				return 0;
			} else {
				return products.size();
			}
		}
	}
	
	public final class SuperFactoryXinPinItemDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Both spacings are computed once per decoration instance.
		 */
		private int leftSpacing = UiUtils.dpToPx(8.0F);

		private int rightSpacing = UiUtils.dpToPx(5.0F);

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Every item gets a right gap of `dpToPx(5)`, and only the item at layout position 0
			// also gets a left gap of `dpToPx(8)`.
			outRect.right = rightSpacing;
			if(parent.getChildLayoutPosition(view) == 0) {
				outRect.left = leftSpacing;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The same handler serves only the "more" button, which is the one view it is attached to.
		ActivityLauncher.openSuperFactoryXinPinDetail(getContext());
	}
}
