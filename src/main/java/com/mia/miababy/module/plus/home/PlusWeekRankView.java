/*
 * Shows the weekly rank block: a luck image, a rank header image, and two numbered lists built
 * from PlusWeekRankInfo. setData switches each section's visibility and reuses existing
 * PlusWeekRankItemView children, adding new ones only when a list grows and hiding any surplus.
 * onClick opens the URL that matches the tapped area, using the info stored by the last setData
 * call.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.PlusWeekRankInfo;
import com.mia.miababy.model.PlusWeekRankItemInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusWeekRankView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView luckImage;
    private View topGap;
  private LinearLayout saleRankItemContainer;
  private TextView saleRankTitle;
  private LinearLayout saleRankContainer;
    /**
     * Set only by setData from a non-null argument, and read by onClick. Clicks are only served
     * with data after setData has run once.
     */
    private PlusWeekRankInfo rankInfo;

    private View rankContainer;
    private SimpleDraweeView rankTopImage;
  private LinearLayout inviteRankItemContainer;
    private View middleGap;
  private TextView inviteRankTitle;
  private LinearLayout inviteRankContainer;


  public PlusWeekRankView(Context context) {
        this(context, null);
    }

    public PlusWeekRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusWeekRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view must happen first, because every findViewById below looks
        // inside the inflated layout.
        inflate(context, R.layout.plus_week_rank_view, this);

        this.luckImage = (SimpleDraweeView) this.findViewById(R.id.plus_prize_enter);
        this.topGap = this.findViewById(R.id.top_gap);
        this.middleGap = this.findViewById(R.id.middle_gap);
        this.rankTopImage = (SimpleDraweeView) this.findViewById(R.id.rank_top);
        this.rankContainer = this.findViewById(R.id.rank_container);
        this.saleRankContainer = (LinearLayout) this.findViewById(R.id.sale_rank_container);
        this.saleRankItemContainer = (LinearLayout) this.findViewById(R.id.sale_rank_item_container);
        this.saleRankTitle = (TextView) this.findViewById(R.id.sale_rank_title);
        this.inviteRankContainer = (LinearLayout) this.findViewById(R.id.invite_rank_container);
        this.inviteRankItemContainer = (LinearLayout) this.findViewById(R.id.invite_rank_item_container);
        this.inviteRankTitle = (TextView) this.findViewById(R.id.invite_rank_title);

        // All three tappable areas share this view as their listener; onClick tells them apart by
        // view id.
        this.luckImage.setOnClickListener(this);
        this.saleRankContainer.setOnClickListener(this);
        this.inviteRankContainer.setOnClickListener(this);
    }

    public void setData(PlusWeekRankInfo rankInfo) {
        // A null argument returns early and leaves both the views and the stored rankInfo as they
        // were.
        if (rankInfo == null) {
            return;
        }

        this.rankInfo = rankInfo;

        MYImage luckImageImg = rankInfo.luck_img;
        // The luck image and its top gap are hidden together when there is no URL. When shown, the
        // image's aspect ratio comes from the model so its height follows its width.
        if (luckImageImg == null || TextUtils.isEmpty(luckImageImg.getUrl())) {
            luckImage.setVisibility(View.GONE);
            topGap.setVisibility(View.GONE);
        } else {
            this.luckImage.setVisibility(View.VISIBLE);
            topGap.setVisibility(View.VISIBLE);
            ImageHelper.display(luckImageImg.getUrl(), luckImage);
            luckImage.setAspectRatio(luckImageImg.getAspectRatio());
        }

        MYImage rankImg = rankInfo.rank_img;
        // The header image is loaded only when it has a URL, but whether it is visible depends on
        // isHide below, not on the URL.
        if (rankImg != null && !TextUtils.isEmpty(rankImg.getUrl())) {
            ImageHelper.display(rankImg.getUrl(), rankTopImage);
            rankTopImage.setAspectRatio(rankImg.getAspectRatio());
        }

        // the rank section is shown only when both lists have entries
        boolean isHide = !(rankInfo.sale_rank != null && rankInfo.sale_rank.sale_list != null
                && !rankInfo.sale_rank.sale_list.isEmpty()
                && rankInfo.invite_rank != null && rankInfo.invite_rank.sale_list != null
                && !rankInfo.invite_rank.sale_list.isEmpty());

        // The header image, the list container and the middle gap share one visibility, so the
        // whole rank section appears or disappears as a unit.
        rankTopImage.setVisibility(isHide ? View.GONE : View.VISIBLE);
        rankContainer.setVisibility(isHide ? View.GONE : View.VISIBLE);
        middleGap.setVisibility(isHide ? View.GONE : View.VISIBLE);

        if (!isHide) {
            if (rankInfo.sale_rank != null) {
                PlusWeekRankItemInfo saleRank = rankInfo.sale_rank;

                saleRankTitle.setText(saleRank.title);

                // Children are reused by index. For example, 3 entries with 5 existing children
                // rebind and show children 0 to 2, and the later loop hides 3 and 4. With 7
                // entries and 5 children, two new views are appended.
                int i = 0;
                for (; i < saleRank.sale_list.size(); i++) {
                    PlusWeekRankItemView itemView = (PlusWeekRankItemView) saleRankItemContainer.getChildAt(i);

                    // Views are appended in order, so a newly added view lands exactly at index i
                    // and is found there on the next setData.
                    if (saleRankItemContainer.getChildAt(i) == null) {
                        itemView = new PlusWeekRankItemView(getContext());
                        saleRankItemContainer.addView(itemView);
                    }

                    // The 1-based rank position is written back into the model entry before
                    // binding, so entry i shows as number i + 1.
                    saleRank.sale_list.get(i).number = i + 1;

                    // The sale flag is set before setData, marking these rows as the sales list;
                    // the invite list below passes false.
                    itemView.setSale(true);
                    itemView.setData(saleRank.sale_list.get(i));
                    itemView.setVisibility(VISIBLE);
                }

                // Children left over from an earlier, longer list are hidden rather than removed,
                // so they stay available for reuse.
                for (i = saleRank.sale_list.size(); i < saleRankItemContainer.getChildCount(); i++) {
                    saleRankItemContainer.getChildAt(i).setVisibility(GONE);
                }
            }


            if (rankInfo.invite_rank != null) {
                PlusWeekRankItemInfo inviteRank = rankInfo.invite_rank;

                inviteRankTitle.setText(inviteRank.title);

                int i = 0;
                // This loop follows the same reuse, numbering and hiding scheme as the sales list,
                // using the invite container. The invite entries are also read from the sale_list
                // field.
                for (; i < inviteRank.sale_list.size(); i++) {
                    PlusWeekRankItemView itemView = (PlusWeekRankItemView) inviteRankItemContainer.getChildAt(i);

                    if (itemView == null) {
                        itemView = new PlusWeekRankItemView(getContext());
                        inviteRankItemContainer.addView(itemView);
                    }

                    inviteRank.sale_list.get(i).number = i + 1;

                    itemView.setSale(false);
                    itemView.setData(inviteRank.sale_list.get(i));
                    itemView.setVisibility(VISIBLE);
                }

                for (i = inviteRank.sale_list.size(); i < inviteRankItemContainer.getChildCount(); i++) {
                    inviteRankItemContainer.getChildAt(i).setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus_prize_enter:
                // Each branch opens its URL only when that URL is non-empty. The sale and invite
                // rank objects are null-checked first, because setData accepts info where either
                // one is missing.
                if (!TextUtils.isEmpty(rankInfo.luck_url)) {
                    ActivityLauncher.openUrl(getContext(), rankInfo.luck_url);
                }
                break;
            case R.id.sale_rank_container:
                if (rankInfo.sale_rank != null && !TextUtils.isEmpty(rankInfo.sale_rank.url)) {
                    ActivityLauncher.openUrl(getContext(), rankInfo.sale_rank.url);
                }
                break;
            case R.id.invite_rank_container:
                if (rankInfo.invite_rank != null && !TextUtils.isEmpty(rankInfo.invite_rank.url)) {
                    ActivityLauncher.openUrl(getContext(), rankInfo.invite_rank.url);
                }
                break;
        }
    }

}
