/*
 * A list row for one promotion. It shows a header image at a 3:1 ratio, the title, a "start - end"
 * date range, and the reward text in a colour supplied by the data. bind() stores the promotion so
 * that a click can open its sale-reward screen by id; clicks before the first bind are ignored.
 */
package com.mia.miababy.module.plus.salesreward;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusPromotionInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusSalesrewardItem extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView headerImage;
    private TextView titleView;
    private TextView dateView;
    private PlusPromotionInfo promotion;
    private TextView rewardView;
    private ColorStateList defaultRewardColors;

    public PlusSalesrewardItem(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(this.getContext()).inflate(R.layout.plus_salesreward_item, this);
        this.headerImage = (SimpleDraweeView) this.findViewById(R.id.header_image);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.dateView = (TextView) this.findViewById(R.id.date);
        this.rewardView = (TextView) this.findViewById(R.id.reward_text);
        // The layout's own colours are saved once, so a recycled row can go back to them after an
        // earlier promotion set a custom colour.
        this.defaultRewardColors = this.rewardView.getTextColors();
        // An aspect ratio of 3 makes the image three times as wide as it is tall.
        this.headerImage.setAspectRatio(3f);
        this.setOnClickListener(this);
    }

    public final void bind(PlusPromotionInfo data) {
        this.promotion = data;
        this.titleView.setText(data.title);
        this.dateView.setText(String.format("%s - %s", data.start_time, data.end_time));
        this.rewardView.setText(data.reward_text);
        // color_value should be a color string Color.parseColor accepts; null or a bad format falls
        // back to the layout's default color.
        try {
            this.rewardView.setTextColor(Color.parseColor(data.color_value));
        } catch (IllegalArgumentException | NullPointerException e) {
            this.rewardView.setTextColor(this.defaultRewardColors);
        }
        ImageHelper.display(data.pic, this.headerImage);
    }

    @Override
    public void onClick(View v) {
        if (this.promotion == null) {
            return;
        }
        ActivityLauncher.openPlusSaleReward(this.getContext(), this.promotion.id);
    }
}
