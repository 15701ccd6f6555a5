/*
 * Shows the user ranking as a vertical list. The ranking is requested through ClearHappyApi on
 * lazy load or error refresh, and the fragment is handed to RankingCallback; the request is
 * skipped while isLoading is set. The adapter reads the shared items list, which mixes
 * RankingTitleItem and ClearHappyRankUser entries. Unlike the prize screen, it adds no extra row
 * after the list. headerCount is subtracted from a user row's position, so ranks are counted from
 * the first user row.
 */
package com.mia.miababy.module.sns.cchappy;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.model.ClearHappyRankUser;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

@PageTrack
public class ClearHappyRankingFragment extends BaseFragment {

    View headerView;
    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    boolean isLoading;
    RankingAdapter adapter;
    /**
     * Number of rows before the first user row. With one title row, the user at position 1 binds
     * as rank index 0 and shows "1".
     */
    int headerCount;

    /**
     * Rows shown by RankingAdapter, where position i is items.get(i).
     */
    ArrayList<MYData> items = new ArrayList<MYData>();

    public static ClearHappyRankingFragment newInstance() {
        return new ClearHappyRankingFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sns_cchappy_ranking_fragment;
    }

    @Override
    public void initView(View contentView) {
        headerView = contentView.findViewById(R.id.main_layout);
        loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        loadingView.subscribeRefreshEvent(this);
        // Bottom padding of 300dp on the loading and error views.
        loadingView.setNonContentViewPadding(0, 0, 0, UiUtils.dpToPx(300f));
        recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.list);
        // A layout manager built with a reference to this fragment.
        layoutManager = new RankingLayoutManager(this, this.getActivity());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new RankingAdapter();
        recyclerView.setAdapter(adapter);
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();
    }

    @Override
    public void initData() {

    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    public void lazyLoad() {
        this.loadData();
    }

    /**
     * Both entry points go through here, so a request is never started while isLoading is set.
     */
    private void loadData() {
        if (isLoading) return;
        isLoading = true;
        ClearHappyApi.loadUserRanking(new RankingCallback(this));
    }

    /**
     * Row types: 0 is a title text, 1 is a ranked user, and 2 is an empty-state placeholder.
     */
    final class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // A centered bold title, padded 30dp on the sides and 20dp above and below.
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(15f);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setPadding(UiUtils.dpToPx(30f), UiUtils.dpToPx(20f), UiUtils.dpToPx(30f), UiUtils.dpToPx(20f));
                    textView.setLineSpacing(UiUtils.dpToPx(9f), 1f);
                    textView.setGravity(Gravity.CENTER);
                    return new RankingItemViewHolder(this, textView);

                case 1:
                    return new RankingTipViewHolder(this, new ClearHappyRankingItemView(getActivity()));

                case 2:
                    RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(getContext());
                    return new RankingPrizeViewHolder(this, emptyItemView);
            }
            // Any other type yields no holder.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemType = this.getItemViewType(position);
            switch (itemType) {
                case 0:
                    // The title color falls back to a fixed blue when its color string can't be
                    // parsed.
                    RankingTitleItem titleItem = (RankingTitleItem) items.get(position);
                    ((TextView)holder.itemView).setTextColor(AppUtils.parseColor(titleItem.color, 0xff2a69b4));
                    ((TextView)holder.itemView).setText(titleItem.text);
                    break;

                case 1:
                    // Only the final list entry counts as last, and its row hides the divider;
                    // with 5 items that is position 4.
                    boolean isLast = position == items.size() - 1;
                    ((ClearHappyRankingItemView)holder.itemView).bind(position - headerCount, (ClearHappyRankUser)items.get(position), isLast);
                    break;

                case 2:
                    // Passes the list's measured height so the placeholder can fill the visible
                    // area.
                    int emptyHeight = recyclerView.getMeasuredHeight();
                    RankingTitleItem prizeTipItem = (RankingTitleItem) items.get(position);
                    ((RecyclerEmptyItemView)holder.itemView).fillData(emptyHeight, prizeTipItem.text);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Title type 2 maps to the placeholder (2); type 1 and any other value map to a plain
            // title (0).
            if (items.get(position) instanceof ClearHappyRankUser) return 1;
            if (items.get(position) instanceof RankingTitleItem) {
                int type = ((RankingTitleItem)items.get(position)).type;
                if (type == 1) {
                    return 0;
                } else if (type == 2) {
                    return 2;
                } else {
                    return 0;
                }
            }

            return 0;
        }

        @Override
        public int getItemCount() {
            // One row per item.
            return items.size();
        }
    }

    /**
     * A text row with an optional color string, whose type picks title or placeholder.
     */
    final class RankingTitleItem extends MYData {
        public String text;
        public String color;

        private int type;

        public RankingTitleItem(int type) {
            this.type = type;
        }
    }
}
