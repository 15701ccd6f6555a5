/*
 * Row view for one free trial. The constructor inflates the row, keeps its child views and strikes
 * through the price. bind fills the views from a TrialItem and keeps that item, so a tap opens the
 * trial's detail page. The tag picks the corner icon, trial_status picks the button text and
 * background, and off-site ads show fixed text instead of the stock count.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 试用列表item
 */

public class TrialCenterListItem extends LinearLayout {
    private SimpleDraweeView image;
    private ImageView headerIcon;
    private TextView titleText;
    private TextView priceText;
    private TextView applicantsText;
    private TextView limitText;
    private TextView applyButton;
    private TextView remainingDaysText;
    private TrialItem item;

    public TrialCenterListItem(Context context) {
        super(context);

        inflate(this.getContext(),R.layout.trial_center_list_item,this);
        this.image = this.findViewById(R.id.trial_center_commodity_item_img);
        this.headerIcon = this.findViewById(R.id.trial_center_commodity_item_img_header);
        this.titleText = this.findViewById(R.id.trial_center_commodity_title);
        this.priceText = this.findViewById(R.id.trial_center_commodity_price);
        this.priceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        this.applicantsText = this.findViewById(R.id.trial_center_commodity_number_of_applicants);
        this.limitText = this.findViewById(R.id.trial_center_commodity_part_limit);
        this.applyButton = this.findViewById(R.id.trial_center_commodity_apply_for_probation);
        this.remainingDaysText = this.findViewById(R.id.trial_center_commodity_remaining_days);
        this.setOnClickListener(view -> this.onItemClick(view));
    }

    /**
     * Taps before the first bind do nothing, because item is still null.
     */
    private void onItemClick(View v){
        if(this.item != null) {
            ActivityLauncher.openTrialDetail(this.getContext(),this.item.id);
        }
    }

    public final void bind(TrialItem item) {
        this.item = item;
        // A null or empty tag hides the icon. Any other tag except "free" (compared ignoring case)
        // gets the competitive icon.
        this.headerIcon.setVisibility(TextUtils.isEmpty(item.tag) ? View.GONE : View.VISIBLE);
        if("free".equalsIgnoreCase(item.tag)){
            this.headerIcon.setImageResource(R.drawable.trial_center_item_free_icon);
        }else {
            this.headerIcon.setImageResource(R.drawable.trial_center_item_competitive_icom);
        }
        if (item.list_img != null) {
            ImageHelper.display(item.list_img.getUrl(), this.image);
        }

        this.titleText.setText(item.title);
        // INVISIBLE rather than GONE keeps the price's space in the layout when there is no sale
        // price.
        this.priceText.setVisibility(TextUtils.isEmpty(this.item.getSalePrice()) ? View.INVISIBLE : View.VISIBLE);
        this.priceText.setText(String.format("¥%s",item.getSalePrice()));
        this.applicantsText.setText(String.format(getContext().getString(R.string.trial_center_commodity_number),item.apply_nums));

        if(item.isOffSiteAD()){
            this.limitText.setText("适龄宝宝均可申请");
        }else {
            // The span covers only the number. For all_nums 50 the text is "限量50份", and the span
            // runs from 2 to 2 + 2 = 4: the two-character prefix plus the length of "50". That
            // number is drawn in trial_center_bg_pink_color at 14sp.
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder("限量"+item.all_nums+"份",2,(item.all_nums +"").length() + 2)
                    .setColor(this.getResources().getColor(R.color.trial_center_bg_pink_color))
                    .setAbsoluteSize(UiUtils.spToPx(14.0F));
            this.limitText.setText(builder.build());
        }

        // Only "ongoing" gets the apply text and the pink background. "applied" gets its own text,
        // and every other status, null included, shows the finished text.
        boolean isOngoing = "ongoing".equalsIgnoreCase(item.trial_status);
        if(isOngoing){
            this.applyButton.setText(R.string.trial_center_apply_for_probation);
        }else if("applied".equalsIgnoreCase(item.trial_status)){
            this.applyButton.setText(R.string.trial_center_probation_applied);
        }else {
            this.applyButton.setText(R.string.trial_center_probation_finished);
        }

        // The remaining-time text is blank only for "end". Every other status shows
        // time_limit_text.
        this.remainingDaysText.setText("end".equalsIgnoreCase(item.trial_status) ? "" : item.time_limit_text);
        this.applyButton.setBackgroundColor(isOngoing ? this.getResources().getColor(R.color.trial_center_bg_pink_color) : this.getResources().getColor(R.color.trial_center_bg_white_color));
    }
}
