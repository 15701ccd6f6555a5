/*
 * Card for a single prize: the constructor inflates the layout once, and setReward fills the
 * image, name, description and prize name from a ClearHappyReward.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.ClearHappyReward;

public class ClearHappyPriceItemView extends FrameLayout {
    private SimpleDraweeView awardImage;
    private TextView awardName;
    private TextView awardDesc;
    private TextView prizeName;

    public ClearHappyPriceItemView(Context context) {
        super(context);
        this.inflate(getContext(), R.layout.sns_clear_happy_price_item, this);
        this.awardImage = (SimpleDraweeView) this.findViewById(R.id.award_img);
        this.awardName = (TextView) this.findViewById(R.id.award_name);
        this.awardDesc = (TextView) this.findViewById(R.id.award_desc);
        this.prizeName = (TextView) this.findViewById(R.id.prize_name);
    }

    /**
     * Needs a non-null reward; the description is shown after a bullet and a space, so an
     * award_desc of "x" shows as "• x".
     */
    public final void setReward(ClearHappyReward data) {
        ImageHelper.display(data.award_img, awardImage);
        awardName.setText(data.award_name);
        awardDesc.setText("• " + data.award_desc);
        prizeName.setText(data.prize_name);
    }
}
