/*
 * Horizontal bar of flash-sale time-slot tabs built on a RecyclerView. The adapter sizes each tab
 * to a fifth of the available width and pads the first and last tabs so they can reach the middle.
 * CenterSnapHelper snaps the nearest tab to the center, and TabScrollListener then marks it
 * selected and notifies the OnTabSelectedListener; tapping a tab scrolls it to the center.
 * setTimeLines loads the data and, if no entry is selected yet, moves to the active slot through
 * ScrollToTabRunnable. The shared fields are package-visible because those helper classes read and
 * write them.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillTimeLineInfo;

import java.util.ArrayList;

/**
 * 秒杀时间段标签栏
 */

public class HomeSecondKillTabLayout extends FrameLayout implements HomeSecondKillTabItemView.OnTabClickListener {

    /**
     * Computed once, when the class loads, from the screen width at that time.
     */
    private static int availableWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(5.0F);
    private static int sideWidth = UiUtils.dpToPx(68.0F);
    /**
     * Five tabs fit across the available width.
     */
    static int tabWidth = availableWidth / 5;

    private RecyclerView tabRecyclerView;

    View shadowView;
    ArrayList<SecondKillTimeLineInfo> timeLines = new ArrayList<>();
    TabAdapter adapter;
    LinearLayoutManager layoutManager;
    CenterSnapHelper snapHelper;
    /**
     * -1 means nothing is selected yet, so the first selection always notifies the listener.
     */
    int currentIndex = -1;
    OnTabSelectedListener listener;

    public HomeSecondKillTabLayout(Context context) {
        this(context, null);
    }

    public HomeSecondKillTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSecondKillTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_second_kill_tab_layout, this);
        shadowView = findViewById(R.id.shadow_view);
        tabRecyclerView = (RecyclerView) findViewById(R.id.tab_recycler_view);

        this.layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.tabRecyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new TabAdapter();
        this.tabRecyclerView.setAdapter(this.adapter);

        this.snapHelper = new CenterSnapHelper();
        this.snapHelper.attachToRecyclerView(this.tabRecyclerView);

        this.tabRecyclerView.addOnScrollListener(new TabScrollListener(this));
    }

    // 将点击的标签滚动到中间
    @Override
    public final void onTabClick(View v) {
        // Same center formula as CenterSnapHelper but without the edge margins. The distance is
        // positive when the tab lies right of center; for example, a child center of 300 and a
        // container center of 180 scroll by 120.
        OrientationHelper orientationHelper = OrientationHelper.createHorizontalHelper(this.layoutManager);
        int childCenter = orientationHelper.getDecoratedStart(v) +
                (orientationHelper.getDecoratedMeasurement(v) / 2);
        int containerCenter;
        if (this.layoutManager.getClipToPadding()) {
            containerCenter = orientationHelper.getStartAfterPadding() +
                    orientationHelper.getTotalSpace() / 2;
        } else {
            containerCenter = orientationHelper.getEnd() / 2;
        }
        int distance = childCenter - containerCenter;
        tabRecyclerView.smoothScrollBy(distance, 0);
        this.snapHelper.attachToRecyclerView(tabRecyclerView);
    }

    public final void setTimeLines(ArrayList<SecondKillTimeLineInfo> data, OnTabSelectedListener listener) {
        // Null or empty data only hides the bar; the old list and listener are kept.
        if(data != null && !data.isEmpty()) {
            setVisibility(VISIBLE);
            this.timeLines.clear();
            this.timeLines.addAll(data);
            this.adapter.notifyDataSetChanged();
            this.listener = listener;

            if(data == null) return;
            boolean hasSelected = false;
            int selectedIndex = 0;
            // selectedIndex ends on the last active entry, or stays 0 if no entry is active.
            for(int i = 0; i<data.size(); i++) {
                SecondKillTimeLineInfo timeInfo = data.get(i);
                if(timeInfo.isActive()) {
                    selectedIndex = i;
                }
                if(timeInfo.isSelected) {
                    hasSelected = true;
                }
            }
            // When the data already marks a tab selected, nothing is scrolled or reported here.
            if(!hasSelected) {
                this.setCurrentItem(selectedIndex);
            }
            return;
        }

        this.setVisibility(GONE);
    }

    /**
     * Scrolls first so the target's view gets laid out, then centers and selects it 10 ms later;
     * if the view still does not exist then, the runnable does nothing.
     */
    private void setCurrentItem(final int index) {
        this.layoutManager.scrollToPosition(index);
        this.tabRecyclerView.postDelayed(new ScrollToTabRunnable(this, index), 10);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    final class TabAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeSecondKillTabItemView view = new HomeSecondKillTabItemView(HomeSecondKillTabLayout.this.getContext());
            return new TabViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeSecondKillTabItemView tabItemView = (HomeSecondKillTabItemView)holder.itemView;
            tabItemView.bind(timeLines.get(position), HomeSecondKillTabLayout.this);
            // TabScrollListener reads this position tag to find out which tab snapped.
            tabItemView.setTag(position);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)tabItemView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            params.width = tabWidth;
            // Example: with availableWidth 1065, sideWidth 204 and tabWidth 213, the margin is
            // (1065 - 204 - 213) / 2 = 324, given only to the outer side of the first and last
            // tabs.
            int margin = (HomeSecondKillTabLayout.availableWidth - HomeSecondKillTabLayout.sideWidth - HomeSecondKillTabLayout.tabWidth)/2;
            params.leftMargin = position == 0 ? margin : 0;
            params.rightMargin = position == timeLines.size()-1 ? margin : 0;
            tabItemView.setLayoutParams(params);
        }

        @Override
        public final int getItemCount() {
            return timeLines.size();
        }
    }
}
