/*
 * Renders a ranking-list card from cardInfo.rank_card: a title, comment and product counts, and a
 * horizontal strip of cover pictures. bindData stores the card's pictures and show_type, then
 * refreshes the inner ItemAdapter, which reads those fields from the outer view on every bind.
 * When show_type is 1, each picture is marked with its rank, using medal icons for the first three
 * and numbers after that. Each tap, whether on the card or on a picture, goes to the same onClick,
 * which logs the click and opens the ranking list by rank_id.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class TopListItemView extends HomeRecommendCardBaseView implements View.OnClickListener {

    /**
     * Spacing in pixels: the first item gets it on the left, and every item gets it on the right
     * and bottom.
     */
    private static final int ITEM_PADDING = UiUtils.dpToPx(10.0F);

    private MYProductTopListInfo topListInfo;
    /**
     * True when show_type is 1; any other value hides both rank marks.
     */
    private boolean isRanked;
    /**
     * Cover picture URLs; their count is the strip's item count, or 0 when null.
     */
    private ArrayList<String> convertPics;

    private TextView titleView;
    private TextView productCountView;
    private View gapLine;
    private TextView rateCountView;

    private RecyclerView recyclerView;
    private ItemAdapter adapter;

    private static int TOP_RANK_COUNT = 3;

    public TopListItemView(Context context) {
        this(context, null);
    }

    public TopListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.home_recommend_top_list_view, this);

        this.titleView = (TextView) this.findViewById(R.id.homepage_top_list_title);
        this.productCountView = (TextView) this.findViewById(R.id.homepage_top_list_product_count);
        this.gapLine = this.findViewById(R.id.homepage_top_list_gap_line);
        this.rateCountView = (TextView) this.findViewById(R.id.homepage_top_list_rate_count);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);

        this.adapter = new ItemAdapter();
        this.recyclerView.setAdapter(this.adapter);

        this.setOnClickListener(this);
    }

    @Override
    protected final void bindData() {
        this.topListInfo = this.cardInfo.rank_card;
        if (this.topListInfo == null) return;

        this.isRanked = this.topListInfo.show_type == 1;
        this.convertPics = this.topListInfo.conver_pic;

        this.titleView.setText(this.topListInfo.title);

        // Each count view is hidden when its value is empty, although its text is still set.
        this.rateCountView.setVisibility(TextUtils.isEmpty(topListInfo.comment_num) ? GONE : VISIBLE);
        String rateCount = ResourceStrings.getString(R.string.toplist_koubei_count_msg, this.topListInfo.comment_num);
        this.rateCountView.setText(rateCount);

        this.productCountView.setVisibility(TextUtils.isEmpty(topListInfo.sku_total) ? GONE : VISIBLE);
        String productCount = ResourceStrings.getString(R.string.top_list_item_product_count, this.topListInfo.sku_total);
        this.productCountView.setText(productCount);

        // The divider between the two counts shows only when both are non-empty; for example, a
        // set comment_num with an empty sku_total hides it.
        boolean hasGapLine = !TextUtils.isEmpty(this.topListInfo.comment_num) && !TextUtils.isEmpty(this.topListInfo.sku_total);
        this.gapLine.setVisibility(hasGapLine ? VISIBLE : GONE);

        // The adapter is refreshed first and the scroll is then reset, so a recycled card starts
        // at the first picture of the new list.
        this.adapter.notifyDataSetChanged();
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a bind has found a rank card.
        if (this.topListInfo == null) return;

        EventTracker.onEventHomeOutletClick(this.clickEventId, this.topListInfo.rank_id, null, this.cardInfo.rec_info,
                null, null, this.cardInfo.type, this.cardInfo.model_id);
        ActivityLauncher.openTopListEntry(getContext(), this.topListInfo.rank_id);
    }

    final class ItemAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.home_recommend_top_list_item_view, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageHelper.display(convertPics.get(position), itemViewHolder.imageView);

            if (isRanked) {
                // Positions 0, 1 and 2 get the first, second and third rank icons. From position 3
                // on, the number position + 1 is shown instead; for example, position 4 shows 5.
                if (position <= 2) {
                    itemViewHolder.rankNumber.setVisibility(GONE);
                    itemViewHolder.rankIcon.setVisibility(VISIBLE);
                    itemViewHolder.rankIcon.setBackgroundResource(position == 0 ? R.drawable.toplist_rank_first : position == 1 ? R.drawable.toplist_rank_second : R.drawable.toplist_rank_third);
                } else {
                    itemViewHolder.rankIcon.setVisibility(GONE);
                    itemViewHolder.rankNumber.setVisibility(VISIBLE);
                    itemViewHolder.rankNumber.setText(position + 1 + "");
                }
            } else {
                // Both marks are hidden here because a recycled holder may still show marks from a
                // ranked bind.
                itemViewHolder.rankIcon.setVisibility(GONE);
                itemViewHolder.rankNumber.setVisibility(GONE);
            }

            // Only the first item has left padding, so the items are separated by right padding
            // alone; position 0 pads 10dp on both sides, and later items pad only on the right.
            itemViewHolder.itemView.setPadding(position == 0 ? ITEM_PADDING : 0, 0, ITEM_PADDING, ITEM_PADDING);
        }

        @Override
        public int getItemCount() {
            return convertPics == null ? 0 : convertPics.size();
        }
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageView;
        private ImageView rankIcon;
        private TextView rankNumber;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            this.rankIcon = (ImageView) itemView.findViewById(R.id.icon);
            this.rankNumber = (TextView) itemView.findViewById(R.id.number);

            // Picture taps go to the card's onClick, so every picture opens the same ranking list.
            itemView.setOnClickListener(TopListItemView.this);
        }
    }
}
