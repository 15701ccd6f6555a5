/*
 * Shows a horizontally scrolling strip of price-reduced products over an optional background
 * image, with a title that can be hidden. setData stores the item list in a field that the inner
 * adapter reads on every bind and count, so the list and adapter must change together through
 * notifyDataSetChanged. Each row is a SuperFactoryReduceProductView created in code, and
 * ItemOffsetDecoration adds the spacing between rows.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuperFactoryReduceInfo;

import java.util.ArrayList;

/**
 * 超级工厂 降价推品
 * */
public class SuperFactoryReduceView extends LinearLayout implements View.OnClickListener {
    RecyclerView mItemListView;
    TextView mReduceTitle;
    SimpleDraweeView mBgImage;
    private ReduceProductAdapter adapter;
    /**
     * ReduceProductAdapter reads this same list by reference; null means an empty strip.
     */
    private ArrayList<MYProductInfo> items;

    public SuperFactoryReduceView(Context context) {
        this(context, null);
    }

    public SuperFactoryReduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFactoryReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0XFFF4F4F4);
        inflate(context, R.layout.super_factory_reduce_layout, this);
        ButterKnife.bind(this);

        // A horizontal layout manager puts the items in one row that scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mItemListView.setLayoutManager(layoutManager);
        mItemListView.addItemDecoration(new ItemOffsetDecoration());
        adapter = new ReduceProductAdapter();
        mItemListView.setAdapter(adapter);
    }

    public void setData(SuperFactoryReduceInfo reduceInfo){
        // A null info leaves the previous items, image and title as they were.
        if (reduceInfo == null) return;
        items = reduceInfo.item_list;
        // This must come after items is reassigned, because the adapter reads the field directly.
        adapter.notifyDataSetChanged();
        // When background_img is non-null, its pic must be non-null too. The aspect ratio is set
        // before loading so the view takes the picture's proportions. With no background_img, the
        // old image stays.
        if (reduceInfo.background_img != null) {
            mBgImage.setAspectRatio(reduceInfo.background_img.pic.getAspectRatio());
            ImageHelper.display(reduceInfo.background_img.pic.url, mBgImage);
        }

        mReduceTitle.setVisibility(reduceInfo.isShowTitle ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {

    }

    final class ReduceProductAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder wraps a fresh SuperFactoryReduceProductView built from this view's
            // context.
            return new SuperFactoryReduceViewHolder(this, new SuperFactoryReduceProductView(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((SuperFactoryReduceProductView) viewHolder.itemView).setData(items.get(position));
        }

        @Override
        public final int getItemCount() {
            // Null items count as zero, so the adapter works before the first setData.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Gives every item 5dp on its right and only the first item 8dp on its left. With three items,
     * the strip starts 8dp in and neighbours sit 5dp apart.
     */
    public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int leftOffset;
        private int rightOffset;

        public ItemOffsetDecoration() {
            leftOffset = UiUtils.dpToPx(8);
            rightOffset = UiUtils.dpToPx(5);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = rightOffset;
            int position = parent.getChildLayoutPosition(view);
            // RecyclerView clears outRect before each call, so items other than the first keep a
            // left offset of 0.
            if (position == 0) {
                outRect.left = leftOffset;
            }
        }
    }
}
