/*
 * Home module that shows a second-kill header, one tab per time line and a horizontal list of
 * products with a trailing more cell. bindContent takes the title and time lines from subModule
 * and hands the lines to the tab layout with this view as listener. Selecting a tab records that
 * time line and its promotion id, then calls loadData, which shows the loading state and requests
 * data through SecondKillApi with a SecondKillCallback holding this view. The adapter's items are
 * replaced through setItems, and promotionId is shared by the item cells, the more cell and the
 * header click.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.HomeModuleSecondKillListItem;
import com.mia.miababy.model.MYHomeTopModuleCell;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeSecondKillTabLayout;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * Description : 秒杀
 */
public class HomeModuleSecondKillView extends HomeModuleBaseView implements View.OnClickListener, PageLoadingView.OnErrorRefreshClickListener, HomeSecondKillTabLayout.OnTabSelectedListener {
    TextView mTitleView;
    HomeSecondKillTabLayout mTabLayout;
    PageLoadingView mPageLoadingView;
    RecyclerView mRecyclerView;
    View mLoadingBtnView;
    private MYHomeTopModuleCell topModuleCell;
    private String promotionId;
    SecondKillAdapter adapter;

    private ArrayList<SecondKillTimeLineInfo> timeLine;
    /**
     * Null until a tab is selected; loadData passes it to the request as it stands.
     */
    private SecondKillTimeLineInfo selectedTimeLine;

    public HomeModuleSecondKillView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_second_kill_view, this);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // SpacingDecoration adds 5 dp to the right of every cell, including the more cell.
        mRecyclerView.addItemDecoration(new SpacingDecoration());

        adapter = new SecondKillAdapter();
        mRecyclerView.setAdapter(adapter);

        // The page loading view wraps the list and shows the loading state from the start; its
        // error refresh calls loadData directly.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mLoadingBtnView.setOnClickListener(this);
    }

    @Override
    protected final void bindContent() {
        // Nothing is rebound when the sub module or its top cell is missing, and an empty
        // second_title keeps the current title text.
        if (subModule != null && subModule.topModuleCells != null) {
            this.topModuleCell = subModule.topModuleCells;
            this.promotionId = topModuleCell.promotion_id;
            if (!TextUtils.isEmpty(topModuleCell.second_title)) {
                this.mTitleView.setText(topModuleCell.second_title);
            }

            this.timeLine = topModuleCell.time_line;
            mTabLayout.setTimeLines(timeLine, this);

            // Scrolls back to the start and redraws with the items the adapter already holds; new
            // items only arrive through setItems.
            this.mRecyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onTabSelected(int position) {
        // Position indexes timeLine without a range check, so it must match a line passed to
        // setTimeLines.
        if (timeLine == null || timeLine.isEmpty()) {
            return;
        }

        this.selectedTimeLine = timeLine.get(position);
        // From here on, the item cells and the more cell use this time line's promotion id instead
        // of the one from the top cell.
        this.promotionId = selectedTimeLine.promotionId;
        this.loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    private void loadData() {
        this.mPageLoadingView.setVisibility(VISIBLE);
        mPageLoadingView.showLoading();
        // The loading button is hidden whenever a load starts.
        mLoadingBtnView.setVisibility(GONE);
        SecondKillApi.getSecondKillHome(selectedTimeLine, new SecondKillCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loading_btn_view) {
            // The loading button only retries once a tab has chosen a time line.
            if (selectedTimeLine != null) {
                loadData();
            }
        } else {
            // Any other view, such as the more cell, opens the second-kill page for the current
            // promotion with no item, but only after bindContent has stored a top cell.
            if (topModuleCell != null) {
                EventTracker.onEventHomeSecondKillClick(null, promotionId, null);
                ActivityLauncher.openSecondKill(this.getContext(), this.promotionId, null);
            }
        }
    }

    private final class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing = UiUtils.dpToPx(5.0f);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = spacing;
        }
    }

    /**
     * Holds the loaded products and adds one more cell after them, so 4 items give a count of 5
     * with position 4 as the more cell; a null list gives 0 cells.
     */
    final class SecondKillAdapter extends RecyclerView.Adapter {
        private ArrayList<HomeModuleSecondKillListItem> items;
        private int viewTypeItem = 0;
        private int viewTypeMore = 1;

        public final void setItems(ArrayList<HomeModuleSecondKillListItem> items) {
            this.items = items;
            mRecyclerView.scrollToPosition(0);
            notifyDataSetChanged();
        }

        @Override
        public final int getItemViewType(int position) {
            // Only position items.size(), one past the last product, is the more cell.
            return position == items.size() ? viewTypeMore : viewTypeItem;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeMore) {
                // Views are inflated without a parent; onBindViewHolder gives every cell fixed
                // layout params afterwards.
                return new SecondKillExtraViewHolder(this, View.inflate(getContext(), R.layout.home_module_second_kill_top_more_view, null));
            }
            return new SecondKillItemViewHolder(this, new HomeModuleSecondKillListItemView(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == viewTypeMore) {
                // The more cell's click goes to the outer view's onClick.
                holder.itemView.setOnClickListener(HomeModuleSecondKillView.this);
            } else {
                ((HomeModuleSecondKillListItemView) holder.itemView).bindData(items.get(position).secondKillItemInfo, promotionId);
            }

            // Every cell, product or more, is forced to 80 by 110 dp, replacing any params set
            // when it was created.
            int width = UiUtils.dpToPx(80);
            int height = UiUtils.dpToPx(110);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
            holder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size() + 1;
        }
    }
}
