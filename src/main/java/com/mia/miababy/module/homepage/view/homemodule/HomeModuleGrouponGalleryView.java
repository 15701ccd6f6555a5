/*
 * Shows a horizontal list of group-buy cells, each drawn either as a full group-buy tile or as a
 * plain picture sized from the cell's image. bindContent only rewinds the list and refreshes the
 * adapter, and the adapter reads the cells from subModule through getCell. Each item's position is
 * stored as its view tag at bind time. onClick reads that tag back to pick the cell, then sends
 * the tap either through onCellClick or through its own event tracking followed by opening the
 * url.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 美丽拼集合(橱窗)
 *
 */
public class HomeModuleGrouponGalleryView extends HomeModuleBaseView implements View.OnClickListener{
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;

    public HomeModuleGrouponGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        recyclerView = new RecyclerView(context);
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GalleryAdapter();
        recyclerView.setAdapter(adapter);
    }

    public HomeModuleGrouponGalleryView(Context context) {
        this(context, null);
    }

    @Override
    protected final void bindContent() {
        // Rewinds before refreshing so a rebound module starts at its first cell.
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder, so it matches the item's most
        // recent bind.
        int position = (Integer) v.getTag();
        MYHomeSubModuleCell cell = getCell(position);
        // Cells without a url ignore taps.
        if (cell == null || TextUtils.isEmpty(cell.url)) {
            return;
        }

        // Cells with stat_args report them through EventTracker and open the url directly; the
        // rest go through onCellClick with their position.
        if (TextUtils.isEmpty(cell.stat_args)) {
            onCellClick(position);
        }else {
            EventTracker.onEventHomeGrouponRecommendClick(cell.stat_args);
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }

    final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View imageView = null;
            // Type 0 is a full group-buy tile and type 1 is a picture with a sold-out flag; both
            // send clicks back to this view.
            switch (viewType) {
                case 0:
                    imageView = new HomeModuleGrouponGalleryItemView(parent.getContext());
                    break;
                case 1:
                    imageView = new HomeModuleSoldOutFlagImage(parent.getContext());
                    break;
            }
            if (imageView != null) {
                imageView.setOnClickListener(HomeModuleGrouponGalleryView.this);
            }
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {};
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            }

            // Both margins are assigned on every bind because holders are reused at other
            // positions. Example with 3 items: item 0 gets a left margin of paddingHorizontal,
            // items 1 and 2 get innerSpacing, and only item 2 gets a right margin of
            // paddingHorizontal. A single item gets paddingHorizontal on both sides.
            layoutParams.leftMargin = position == 0 ? paddingHorizontal : innerSpacing;
            layoutParams.rightMargin = position == getItemCount() - 1 ? paddingHorizontal : 0;

            view.setTag(position);

            MYHomeSubModuleCell cell = getCell(position);

            switch (holder.getItemViewType()) {
                case 0:
                    ((HomeModuleGrouponGalleryItemView) view).setData(cell);
                    break;
                case 1:
                    // Picture items are sized to half the image's dimensions, taken as dp, so a
                    // 300×200 image gives 150×100 dp.
                    layoutParams.width = UiUtils.dpToPx(cell.pic.getWidth() / 2);
                    layoutParams.height = UiUtils.dpToPx(cell.pic.getHeight() / 2);
                    HomeModuleSoldOutFlagImage imageView = (HomeModuleSoldOutFlagImage) view;
                    imageView.setFlagVisible(cell.showSoldOutFlag());
                    imageView.setData(cell);
                    bindImage(cell.pic, imageView.getImageView());
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return subModule == null || subModule.cells == null ? 0 : subModule.cells.size();
        }

        @Override
        public final int getItemViewType(int position) {
            MYHomeSubModuleCell cell = getCell(position);
            // Cells for which isNewGroupon is true use the tile layout; every other cell falls
            // back to a picture.
            return cell.isNewGroupon() ? 0 : 1;
        }
    }
}
