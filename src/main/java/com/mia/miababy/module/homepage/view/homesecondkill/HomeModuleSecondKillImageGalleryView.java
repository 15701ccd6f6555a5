/*
 * Builds the horizontally scrolling item gallery used by the brand-sale block. It is a
 * RecyclerView with a snap helper and a scroll listener, fed from a list of cells plus one
 * trailing "more" view. setData stores the list, link and outlet id, scrolls back to the start and
 * refreshes the adapter. The adapter binds each cell into an item view and points the trailing
 * view at this view's own onClick.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.module.base.LoopingRecyclerAdapter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeModuleSecondKillImageGalleryView extends LinearLayout implements View.OnClickListener {

    private static int itemSpacing = UiUtils.dpToPx(2);
    private static int firstItemMargin = UiUtils.dpToPx(10);

    RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private ArrayList<MYHomeSubModuleCell> cells;
    private boolean hasProduct;
    private String cellId;
    private String linkUrl;
    private int clickEventId;

    public HomeModuleSecondKillImageGalleryView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillImageGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillImageGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_module_second_kill_image_gallery, this);

        recyclerView = (RecyclerView) this.findViewById(R.id.image_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        new HomeSecondKillSnapHelper().attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter = new GalleryAdapter());

        recyclerView.addOnScrollListener(new GalleryScaleListener(this));
    }

    /**
     * A null list is ignored and the previous contents stay. The list is kept by reference, and
     * the adapter changes its elements' ids while binding.
     */
    public final void setData(ArrayList<MYHomeSubModuleCell> cell, String url, String id) {
        if (cell == null) return;
        linkUrl = url;
        cellId = id;
        cells = cell;

        // The flag is reset before the scan, so a list with no product cells does not keep true
        // from an earlier call.
        hasProduct = false;
        for (MYHomeSubModuleCell subModuleCell : cell) {
            if (subModuleCell.isProduct()) {
                hasProduct = true;
                break;
            }
        }

        // Scrolls back to the first position before refreshing, so a new list does not open at the
        // old scroll offset.
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    private final class GalleryAdapter extends RecyclerView.Adapter {

        private int itemViewType = 0;
        private int moreViewType = 1;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryHolder viewHolder = (GalleryHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            // The first item gets a 10dp left margin and every later one 2dp. For example, with
            // three cells positions 0 to 3 are bound: position 0 at 10dp, and positions 1 to 3
            // (the last being the more view) at 2dp.
            layoutParams.leftMargin = position == 0 ? firstItemMargin : itemSpacing;
            viewHolder.itemView.setLayoutParams(layoutParams);

            // the last position is the "more" view
            if (cells.size() == position) {
                viewHolder.itemView.setOnClickListener(HomeModuleSecondKillImageGalleryView.this);
                return;
            }

            // clickEventId is read at bind time, so setClickEventId must run before the data is
            // bound for items to report the right id.
            HomeModuleSecondKillImageGalleryItemView itemView = (HomeModuleSecondKillImageGalleryItemView) viewHolder.itemView;
            itemView.setData(cells.get(position));
            itemView.setModuleClickEventId(clickEventId);
            // Overwrites the cell's id with the outlet id after the item view is bound. The item
            // view holds this same cell object, so its later click reports the outlet id.
            if (!TextUtils.isEmpty(cellId)) {
                cells.get(position).id = cellId;
            }
        }

        @Override
        public final int getItemViewType(int position) {
            if (cells.size() == position) {
                return moreViewType;
            }
            return itemViewType;
        }

        @Override
        public final int getItemCount() {
            if (cells == null) return 0;
            // The extra slot is the trailing more view. A null list gives zero items, while an
            // empty list still shows the more view alone.
            return cells.size() + 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == moreViewType) {
                return new GalleryHolder(View.inflate(getContext(), R.layout.home_module_second_kill_more_view, null));
            }
            return new GalleryHolder(new HomeModuleSecondKillImageGalleryItemView(getContext()));
        }
    }

    private final class GalleryHolder extends LoopingRecyclerAdapter.PlaceholderViewHolder {

        public GalleryHolder(View itemView) {
            super(itemView);
        }
    }

    public void setClickEventId(int clickEventId) {
        this.clickEventId = clickEventId;
    }

    /**
     * Handles taps on the trailing more view, and does nothing when the link is empty.
     */
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(linkUrl)) {
            EventTracker.onEventBrandOutletClick(clickEventId, linkUrl, cellId);
            ActivityLauncher.openUrl(getContext(), linkUrl);
        }
    }
}
