/*
 * Shows a horizontally scrolling strip of sub-module cells, with an optional first cell pinned in
 * a separate fixed item view outside the strip. bindContent scans the cells for any product, fills
 * the pinned item from cell 0 when firstFixed is set, and decides the divider beside it. It then
 * rewinds the list and tells the adapter to rebuild. The adapter's count and every holder bind
 * read subModule, firstFixed and hasProduct, so setFirstFixed belongs before bindContent and all
 * three must be current when notifyDataSetChanged runs.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.module.base.LoopingRecyclerAdapter;

/**
 * 图片集合（图片轮播）
 */
public class HomeModuleFilletImageGalleryView extends HomeModuleBaseView implements View.OnClickListener{

    private RecyclerView recyclerView;
    /**
     * When true, cell 0 goes to fixedItem and the scrolling list starts at cell 1.
     */
    private boolean firstFixed;
    private HomeModuleImageGalleryItemView fixedItem;
    private View fixedGapLine;
    private GalleryAdapter adapter;
    /**
     * True when at least one cell is a product; bindContent sets it and each holder bind reads it
     * to hide its divider line.
     */
    private boolean hasProduct;

    public HomeModuleFilletImageGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableSideGap();
        inflate(context, R.layout.outlet_home_module_image_gallery, this);
        recyclerView = (RecyclerView) findViewById(R.id.image_gallery);
        fixedItem = (HomeModuleImageGalleryItemView) findViewById(R.id.fixed_item);
        fixedGapLine = findViewById(R.id.fixed_gap_line_vertical);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GalleryAdapter();
        recyclerView.setAdapter(adapter);
    }

    public HomeModuleFilletImageGalleryView(Context context) {
        this(context, null);
    }

    public void setFirstFixed(boolean firstFixed) {
        this.firstFixed = firstFixed;
    }

    @Override
    protected final void bindContent() {
        // Cleared first so a previous bind's result does not carry over when the new cells contain
        // no product.
        hasProduct = false;
        // Assumes subModule and its cells list are non-null here; the adapter only guards
        // subModule.
        for (MYHomeSubModuleCell homeSubModuleCell:subModule.cells) {
            if (homeSubModuleCell.isProduct()) {
                hasProduct = true;
                break;
            }
        }

        fixedItem.setVisibility(firstFixed ? VISIBLE : GONE);
        if (firstFixed) {
            fixedItem.setData(getCell(0));
            fixedItem.setModuleClickEventId(this.moduleClickEventId);
        }

        // The divider next to the pinned item shows only when an item is pinned and no cell is a
        // product; otherwise it stays GONE.
        if (hasProduct || !firstFixed) {
            fixedGapLine.setVisibility(GONE);
        } else {
            applyGapStyle(fixedGapLine, false);
        }
        // Rewinds to the start so new data is not shown at an old scroll offset, then rebinds all
        // holders with the flags set above.
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        onCellClick(0);
    }

    private final class GalleryAdapter extends RecyclerView.Adapter {
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bind(position);
        }

        @Override
        public final int getItemCount() {
            // Example: firstFixed with 5 cells gives 4 list items (cells 1 to 4); with 0 cells the
            // count stays 0 instead of becoming -1.
            int count = subModule == null ? 0 : subModule.cells.size();
            return firstFixed && count > 0 ? count - 1 : count;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type, so every list item is a fillet item view.
            return new ItemViewHolder(new HomeModuleFilletImageGalleryItemView(getContext()));
        }
    }

    private final class ItemViewHolder extends LoopingRecyclerAdapter.PlaceholderViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(int position) {
            // A freshly created item view may have no layout params yet, so WRAP_CONTENT params
            // are attached; recycled views keep the ones they already have.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                this.itemView.setLayoutParams(layoutParams);
            }

            HomeModuleFilletImageGalleryItemView itemView = (HomeModuleFilletImageGalleryItemView) this.itemView;
            // Skips cell 0 when it is pinned: list position 2 reads cell 3 with firstFixed and
            // cell 2 without.
            itemView.setData(getCell(firstFixed ? position + 1 : position));
            itemView.setModuleClickEventId(moduleClickEventId);

            // The first list item, and every item in a module that has products, gets no divider;
            // the rest are styled through applyGapStyle.
            if (hasProduct || position == 0) {
                itemView.gapLineView.setVisibility(GONE);
            } else {
                applyGapStyle(itemView.gapLineView, false);
            }
        }
    }
}
