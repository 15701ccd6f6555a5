/*
 * Shows a horizontal gallery of cells, optionally pinning cell 0 in a separate fixed item view
 * outside the scrolling list. bindContent works out whether any cell is a product, binds the
 * pinned item, and decides its divider. It then rewinds the list and refreshes the adapter. The
 * adapter's count and each holder's bind read firstFixed and hasProduct, so both must hold their
 * current values before notifyDataSetChanged runs.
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
public class HomeModuleImageGalleryView extends HomeModuleBaseView implements View.OnClickListener{

    private RecyclerView recyclerView;
    /**
     * Set through setFirstFixed before binding; it shifts every list position by one cell.
     */
    private boolean firstFixed;
    private HomeModuleImageGalleryItemView fixedItem;
    private View fixedGapLine;
    private GalleryAdapter adapter;
    /**
     * Any product among the cells turns off the divider lines of every list item and of the pinned
     * item.
     */
    private boolean hasProduct;

    public HomeModuleImageGalleryView(Context context, AttributeSet attrs) {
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

    public HomeModuleImageGalleryView(Context context) {
        this(context, null);
    }

    public void setFirstFixed(boolean firstFixed) {
        this.firstFixed = firstFixed;
    }

    @Override
    protected final void bindContent() {
        // Reset each bind; assumes subModule.cells is non-null.
        hasProduct = false;
        for (MYHomeSubModuleCell homeSubModuleCell:subModule.cells) {
            if (homeSubModuleCell.isProduct()) {
                hasProduct = true;
                break;
            }
        }

        // The pinned item and the list items share the base view's click event id.
        fixedItem.setVisibility(firstFixed ? VISIBLE : GONE);
        if (firstFixed) {
            fixedItem.setData(getCell(0));
            fixedItem.setModuleClickEventId(this.moduleClickEventId);
        }

        // The pinned item's divider stays hidden unless an item is pinned and there are no
        // products.
        if (hasProduct || !firstFixed) {
            fixedGapLine.setVisibility(GONE);
        } else {
            applyGapStyle(fixedGapLine, false);
        }
        // Resetting to position 0 before the refresh keeps a reused gallery from opening at its
        // old scroll offset.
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
            // Example: 4 cells with firstFixed give 3 list items; an empty list stays at 0.
            int count = subModule == null ? 0 : subModule.cells.size();
            return firstFixed && count > 0 ? count - 1 : count;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new HomeModuleImageGalleryItemView(getContext()));
        }
    }

    private final class ItemViewHolder extends LoopingRecyclerAdapter.PlaceholderViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(int position) {
            // Views made in onCreateViewHolder may have no params yet, so WRAP_CONTENT params are
            // set and then kept on reuse.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                this.itemView.setLayoutParams(layoutParams);
            }

            HomeModuleImageGalleryItemView itemView = (HomeModuleImageGalleryItemView) this.itemView;
            // With firstFixed, list position 0 shows cell 1, since cell 0 already sits in
            // fixedItem.
            itemView.setData(getCell(firstFixed ? position + 1 : position));
            itemView.setModuleClickEventId(moduleClickEventId);

            // The first list item never draws its divider; the others draw one only when the
            // gallery has no products.
            if (hasProduct || position == 0) {
                itemView.gapLine.setVisibility(GONE);
            }else {
                applyGapStyle(itemView.gapLine, false);
            }
        }
    }
}
