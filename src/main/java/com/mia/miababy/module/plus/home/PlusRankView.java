/*
 * Shows one ranking block: a clickable title row above a horizontal list of ranked product cards.
 * It ends with a "see all" cell when there are at least six products. setData stores the ranking
 * info, refreshes the adapter and sets the title. The adapter reads products and the rank id from
 * the stored rankInfo on every bind. The title row and the "see all" cell both open the full
 * top-list screen for this ranking.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusRankListInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusRankView extends LinearLayout implements View.OnClickListener {
    /**
     * These pixel sizes are worked out once. Only the "see all" cell uses the width and height;
     * every cell uses the margin.
     */
    private static final int itemWidth = UiUtils.dpToPx(110.0F);
    private static final int itemHeight = UiUtils.dpToPx(170.0F);
    private static final int itemMargin = UiUtils.dpToPx(8.0F);
    private View titleLayout;
    private TextView titleView;
    private RecyclerView list;
    private RankAdapter adapter;
    /**
     * Shared by the title, the title click, the "see all" click and the adapter. It is null until
     * the first non-null setData call.
     */
    PlusRankListInfo rankInfo;

    public PlusRankView(Context context) {
        this(context, null);
    }

    public PlusRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.plus_rank_view, this);
        titleLayout = findViewById(R.id.plus_rank_title_layout);
        titleView = (TextView)findViewById(R.id.plus_rank_title);
        list = (RecyclerView)findViewById(R.id.plus_rank_list);
        titleLayout.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        adapter = new RankAdapter();
        list.setAdapter(adapter);
    }

    /**
     * A null info is ignored and the previous ranking stays on screen. The adapter is told to
     * refresh before the title is set, and both read the same stored rankInfo.
     */
    public void setData(PlusRankListInfo info) {
        if(info == null) {
            return;
        }

        this.rankInfo = info;
        adapter.notifyDataSetChanged();
        titleView.setText(getRankTitle());
    }

    /**
     * Returns "" when no ranking has been set yet.
     */
    private String getRankTitle() {
        return rankInfo == null ? "" : rankInfo.title;
    }

    @Override
    public void onClick(View v) {
        // Tapping the title row logs the ranking click and then opens the full list by id and
        // title.
        if(rankInfo != null) {
            EventTracker.onEventHomePlusRankClick(rankInfo.id);
            ActivityLauncher.openPlusTopList(this.getContext(), rankInfo.id, rankInfo.title);
        }
    }

    final class RankAdapter extends RecyclerView.Adapter {
        final PlusRankView rankView = PlusRankView.this;
        int itemType = 0;
        int seeAllType = itemType + 1;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == itemType) {
                view = new PlusRankItemInfoView(PlusRankView.this.getContext());
            } else if (viewType == seeAllType) {
                // The "see all" cell opens the same full list as the title row. It does not log
                // the tracking event.
                view = View.inflate(PlusRankView.this.getContext(), R.layout.plus_outlet_item_see_all, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rankInfo != null) {
                            ActivityLauncher.openPlusTopList(PlusRankView.this.getContext(), rankInfo.id, rankInfo.title);
                        }
                    }
                });
                // The cell is inflated without a parent, so it gets a fixed 110×170dp size here.
                view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Product cards start without layout params, so WRAP_CONTENT params are created once
            // and then changed in place on later binds.
            RecyclerView.LayoutParams outletParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (outletParams == null) {
                outletParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(outletParams);
            }
            outletParams.leftMargin = itemMargin;
            // Only the last cell gets the 8dp right margin. Other cells are reset to 0 so that a
            // recycled last cell loses its old margin.
            outletParams.rightMargin = position == this.getItemCount() - 1 ? itemMargin : 0;

            int type = this.getItemViewType(position);
            if (type == itemType) {
                // The rank id is passed with every bind, so a recycled card reports the ranking it
                // currently shows when it is tapped.
                PlusRankItemInfoView itemView = ((PlusRankItemInfoView) holder.itemView);
                itemView.setData(rankInfo.plus_item_infos.get(position));
                itemView.setRankId(rankInfo.id);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // Since getItemCount never goes above 7, position 6 is the only "see all" position.
            return position >= 6 ? seeAllType : itemType;
        }

        // at most six items, followed by a "see all" cell
        @Override
        public final int getItemCount() {
            // Worked examples. 8 products give 7 cells: positions 0–5 are products and 6 is "see
            // all". 3 products give 3 cells. A null ranking or null list gives 0 cells.
            int count = rankInfo == null || rankInfo.plus_item_infos == null ? 0 : rankInfo.plus_item_infos.size();
            return count >= 6 ? 7 : count;
        }

    }
}
