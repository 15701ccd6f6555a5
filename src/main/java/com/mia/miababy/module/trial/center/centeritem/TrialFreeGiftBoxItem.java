/*
 * Row view for one free gift box. The constructor inflates the row with 10dp padding on every
 * side, strikes through the price and registers the row as its own click listener. bind fills the
 * views from a TrialItem and keeps that item, and a tap opens the item's redirect_url. The stock
 * line, the button text and background, and the applicant-count line depend on all_nums,
 * trial_status and redirect_url.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 免费礼盒item
 */

public class TrialFreeGiftBoxItem extends RelativeLayout implements View.OnClickListener{

    private SimpleDraweeView image;
    private TextView titleText;
    private TextView descText;
    private TextView priceText;
    private TextView timeText;
    private TextView limitText;
    private TextView submitButton;
    private TextView submittedNumberText;

    private TrialItem item;
    private int padding = UiUtils.dpToPx(10.0F);

    public TrialFreeGiftBoxItem(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.trial_free_gift_box_item, this);
        this.setPadding(this.padding,this.padding,this.padding,this.padding);
        this.image = this.findViewById(R.id.trial_freebox_img);
        this.titleText = this.findViewById(R.id.trial_freebox_title);
        this.descText = this.findViewById(R.id.trial_freebox_des);
        this.priceText = this.findViewById(R.id.trial_freebox_price);
        this.priceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        this.timeText = this.findViewById(R.id.trial_freebox_time);
        this.limitText = this.findViewById(R.id.trial_freebox_limit_number);
        this.submitButton = this.findViewById(R.id.trial_freebox_submit_giftbox);
        this.submittedNumberText = this.findViewById(R.id.trial_freebox_submited_number);
        this.setOnClickListener(this);
    }

    public final void bind(TrialItem item){
        this.item = item;
        ImageHelper.display(item.list_img.getUrl(), this.image);

        this.titleText.setText(item.title);
        this.descText.setText(item.desc);

        this.priceText.setText(String.format("¥%s",item.getSalePrice()));
        this.timeText.setText(item.getTrialTime());
        // Zero or a negative all_nums shows a fixed resource text instead of a count. For all_nums
        // 8 the text is "限量8份", and the span runs from 2 to 1 + 2 = 3, covering only "8" at 15sp.
        if(item.all_nums <= 0){
            this.limitText.setText(R.string.trial_center_apply_free_box);
        }else {
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder("限量"+item.all_nums+"份",2,(item.all_nums +"").length() + 2)
                    .setColor(this.getResources().getColor(R.color.trial_center_bg_pink_color))
                    .setAbsoluteSize(UiUtils.spToPx(15.0F));
            this.limitText.setText(builder.build());
        }
        // As in TrialCenterListItem, only "ongoing" gets the apply text and
        // trial_center_bg_pink_color. Every status other than "applied", null included, shows the
        // finished text.
        boolean isOngoing = "ongoing".equalsIgnoreCase(item.trial_status);
        if(isOngoing){
            this.submitButton.setText(R.string.trial_center_apply_for_free_box);
        }else if("applied".equalsIgnoreCase(item.trial_status)){
            this.submitButton.setText(R.string.trial_center_probation_applied_freebox);
        }else {
            this.submitButton.setText(R.string.trial_center_probation_finished);
        }
        this.submitButton.setBackgroundColor(isOngoing ? this.getResources().getColor(R.color.trial_center_bg_pink_color) : this.getResources().getColor(R.color.trial_center_bg_white_color));
        this.submittedNumberText.setText(String.format(getContext().getString(R.string.trial_center_commodity_number),item.apply_nums));
        // An applied box with no redirect_url shows the finished text in place of the applicant
        // count. That row also ignores taps, because onClick needs a non-empty redirect_url.
        if("applied".equalsIgnoreCase(item.trial_status) && TextUtils.isEmpty(this.item.redirect_url)){
            this.submittedNumberText.setText(R.string.trial_center_probation_finished);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows without a redirect_url do nothing when tapped, and so do taps made before the first
        // bind.
        if(this.item != null && !TextUtils.isEmpty(this.item.redirect_url)) {
            ActivityLauncher.openUrl(this.getContext(), this.item.redirect_url);
        }
    }
}
