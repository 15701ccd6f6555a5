/*
 * Shows a horizontally scrolling row of product cards. initView inflates the layout, lets
 * ButterKnife fill mItemListView, and then attaches a horizontal LinearLayoutManager, a spacing
 * decoration and an inner adapter to that list. The host later calls setData, which stores the
 * product list and the card size and tells the adapter to redraw. The adapter and the decoration
 * both read those two fields from the outer view, and the list stays empty until setData runs.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PaySuccessProductInfo;

import java.util.ArrayList;

/**
 * Horizontal strip of product cards; the host supplies the list and a square image size through
 * setData.
 */
public class PaySuccessFavouriteView extends FrameLayout {

    /**
     * Created once in initView and kept; setData only notifies it and never replaces it.
     */
    private PaySuccessFavouriteAdapter adapter;

    RecyclerView mItemListView;

    private ArrayList<PaySuccessProductInfo> products;
    /**
     * Side length in pixels of each card's image. It is read only when a new card is created, so a
     * later setData with another size leaves cards that already exist, including recycled ones, at
     * their old size.
     */
    private int itemSize;

    public PaySuccessFavouriteView(Context context) {
        super(context);
        this.initView();
    }

    public PaySuccessFavouriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public PaySuccessFavouriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.pay_success_favourite_layout, this);
        // Must run before mItemListView is used below, because this call looks up the list view
        // and assigns the field.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mItemListView.setLayoutManager(layoutManager);
        mItemListView.addItemDecoration(new PaySuccessFavouriteItemDecoration());
        this.adapter = new PaySuccessFavouriteAdapter();
        mItemListView.setAdapter(adapter);
    }

    final class PaySuccessFavouriteItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Both spacings are converted from dp to pixels once, when the decoration is built.
         */
        private int smallSpacing = UiUtils.dpToPx(4.0F);
        private int largeSpacing = UiUtils.dpToPx(12.0F);

        @Override
        public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Offsets depend on adapter position. With three items, position 0 gets 12dp left and
            // 4dp right, position 1 gets 4dp right, and position 2 gets 12dp right, so the row has
            // wide margins at both ends. A single item takes only the first branch and gets 12dp
            // left and 4dp right.
            int position = parent.getLayoutManager().getPosition(view);
            if (position == 0) {
                outRect.set(largeSpacing, 0, smallSpacing, 0);
            } else if (position == products.size() - 1) {
                outRect.set(0, 0, largeSpacing, 0);
            } else{
                outRect.set(0, 0, smallSpacing, 0);
            }
        }
    }

    public final void setData(ArrayList<PaySuccessProductInfo> products, int itemSize) {
        this.itemSize = itemSize;
        // The list is made visible on every call, whatever its visibility was before.
        mItemListView.setVisibility(VISIBLE);
        this.products = products;
        adapter.notifyDataSetChanged();
    }

    final class PaySuccessFavouriteAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is built in code at the current itemSize rather than inflated into the
            // parent.
            PaySuccessFavouritelItemView itemView = new PaySuccessFavouritelItemView(getContext(), itemSize);
            return new PaySuccessFavouriteViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PaySuccessFavouritelItemView itemView = (PaySuccessFavouritelItemView) holder.itemView;
            itemView.setData(products.get(position));
        }

        @Override
        public final int getItemCount() {
            // Reports zero until setData has run, so no bind touches a null list.
            if (products == null) return 0;
            return products.size();
        }
    }


}
