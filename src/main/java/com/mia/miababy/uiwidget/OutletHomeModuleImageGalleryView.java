/*
 * Shows a module's cells in a horizontally scrolling RecyclerView, with an option to pin the first
 * cell in a separate fixed item view outside the list. refreshView works out the tallest cell's
 * height and stores it in mHeight. The custom layout manager then uses mHeight as the list's
 * measured height, and the adapter is rebound. When mFirstFixed is true, the adapter reports one
 * item fewer and the view holder shifts every position by one, so cell 0 appears only in the fixed
 * view. Both the adapter and refreshView read mFirstFixed live on each call.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.viewholder.BaseItemViewHolder;

/**
 * 特卖专场首页模块，横向滚动的图片模块
 *
 */
public class OutletHomeModuleImageGalleryView extends OutletHomeModuleBaseView implements View.OnClickListener {
    /**
     * Height given to a cell's image area when that cell shows a product name or price line, in
     * place of its own picture height.
     */
    private static final int PRODUCT_IMAGE_SIZE = UiUtils.dpToPx(90.0F);
    /**
     * Static and shared by every instance. It is measured once from a throwaway item view in
     * getMaxHeight, and a value of zero means it has not been measured yet.
     */
    private static int sItemProductNameHeight;
    private static int sItemProductPriceHeight;

    private RecyclerView mImageGalleryView;
    private OutletHomeModuleImageGalleryItemView mFixedItemView;
    private GalleryAdapter mAdapter;
    /**
     * When true, cell 0 is shown in mFixedItemView and the list starts at cell 1.
     */
    boolean mFirstFixed;
    /**
     * List height in pixels, set by refreshView. Zero leaves measuring to the default layout
     * manager.
     */
    int mHeight;

    public OutletHomeModuleImageGalleryView(Context context) {
        super(context);

        inflate(context, R.layout.outlet_home_module_image_gallery, this);
        mImageGalleryView = (RecyclerView) findViewById(R.id.image_gallery_layout);
        mFixedItemView = (OutletHomeModuleImageGalleryItemView) findViewById(R.id.home_module_image_gallery_fixed_item);

        // When mHeight is positive, the width comes from the width spec and the height is pinned
        // to mHeight. This keeps the tallest cell's height whichever items are currently laid out.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                if (mHeight > 0) {
                    setMeasuredDimension(MeasureSpec.getSize(widthSpec), mHeight);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageGalleryView.setLayoutManager(layoutManager);
        mAdapter = new GalleryAdapter();
        mImageGalleryView.setAdapter(mAdapter);
    }

    /**
     * Returns the tallest cell's height. A product cell with a non-empty title and a price above 0
     * is name height plus price height plus PRODUCT_IMAGE_SIZE. Any other cell uses dpToPx of half
     * its picture height, so a picture height of 300 gives dpToPx(150). An empty cell list returns
     * 0.
     */
    private int getMaxHeight() {
        //获取商品item 文字高度&间距
        if (sItemProductNameHeight == 0) {
            OutletHomeModuleImageGalleryItemView mockItemView = new OutletHomeModuleImageGalleryItemView(getContext());
            // Measures the throwaway view so its children's measured heights can be read below.
            UiUtils.measureHeight(mockItemView);

            View productNameView = mockItemView.mProductNameView;
            sItemProductNameHeight = productNameView.getMeasuredHeight();
            sItemProductNameHeight += ((MarginLayoutParams)productNameView.getLayoutParams()).topMargin;
            View productPriceView = mockItemView.mProductPriceView;
            sItemProductPriceHeight = productPriceView.getMeasuredHeight();
            sItemProductPriceHeight += ((MarginLayoutParams)productPriceView.getLayoutParams()).topMargin;
        }

        int height = 0;
        // mSubModule must already be set, since refreshView calls this before anything else.
        for (MYHomeSubModuleCell cell : mSubModule.cells) {
            int productNameHeight = cell.isProduct() && !TextUtils.isEmpty(cell.title) ? sItemProductNameHeight : 0;
            int productPriceHeight = cell.isProduct() && cell.price > 0 ? sItemProductPriceHeight : 0;
            int productAreaHeight = productNameHeight > 0 || productPriceHeight > 0 ? PRODUCT_IMAGE_SIZE : UiUtils.dpToPx((float) (cell.pic.height / 2));
            int cellHeight = productNameHeight + productPriceHeight + productAreaHeight;
            height = Math.max(height, cellHeight);
        }

        return height;
    }

    @Override
    public void onClick(View v) {
        // Always opens the cell at index 0, which is the cell shown in the fixed item view.
        startActivityByIndex(0);
    }

    @Override
    protected void refreshView() {
        // mHeight is set before notifyDataSetChanged, so the next measure pass uses the new
        // height.
        mHeight = getMaxHeight();
        mFixedItemView.setVisibility(mFirstFixed ? VISIBLE : GONE);

        if (mFirstFixed) {
            mFixedItemView.setData(getCellData(0));
            mFixedItemView.setModuleClickEventId(mModuleClickEventId);
        }

        // Resets the scroll so a new data set starts at its first item.
        mImageGalleryView.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
    }

    public void setFirstFixed(boolean firstFixed) {
        mFirstFixed = firstFixed;
    }

    class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

        @Override
        public int getItemCount() {
            // With 5 cells and mFirstFixed set, the list shows 4 items, because cell 0 lives in
            // the fixed view.
            int itemCount = mSubModule == null ? 0 : mSubModule.cells.size();
            if (itemCount > 0 && mFirstFixed) {
                itemCount--;
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OutletHomeModuleImageGalleryItemView itemView = new OutletHomeModuleImageGalleryItemView(getContext());
            return new GalleryViewHolder(itemView);
        }
    }

    class GalleryViewHolder extends BaseItemViewHolder {

        public GalleryViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int position) {
            // Item views are created in onCreateViewHolder without layout params, so they are
            // added here on first bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }

            // Uses the list position, before the shift below, so the first item in the list has no
            // left gap even when cell 0 is fixed.
            layoutParams.leftMargin = position == 0 ? 0 : Spacing;

            OutletHomeModuleImageGalleryItemView itemView = (OutletHomeModuleImageGalleryItemView) this.itemView;
            // With the first cell fixed, list position 0 binds cell 1, position 1 binds cell 2,
            // and so on.
            position = mFirstFixed ? position + 1 : position;
            itemView.setData(getCellData(position));
            itemView.setModuleClickEventId(mModuleClickEventId);
        }
    }
}
