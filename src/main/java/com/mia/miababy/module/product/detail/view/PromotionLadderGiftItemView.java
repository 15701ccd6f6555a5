/*
 * A row that shows one ladder gift's title, inflated from a layout with a fixed left padding;
 * setData fills the title and ignores null data.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLadderGiftInfo;

public class PromotionLadderGiftItemView extends RelativeLayout {
    private TextView titleView;
    private Context context;

    /**
     * Ten dp converted to pixels once, when the class loads, and shared by every instance.
     */
    private static int padding = UiUtils.dpToPx(10);

    public PromotionLadderGiftItemView(Context context) {
       this(context, null);
    }

    public PromotionLadderGiftItemView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
    }

    public PromotionLadderGiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // The padding is applied before inflating, so all inflated content starts indented by 10
        // dp.
        setPadding(padding, 0, 0, 0);
        View.inflate(this.context, R.layout.product_detail_promotion_ladder_full_gift, this);

        titleView = (TextView)findViewById(R.id.ladder_gift_title);
    }

    public void setData(MYLadderGiftInfo giftInfo) {
        // Null gift info leaves the previous title in place.
        if (giftInfo == null) return;

        titleView.setText(giftInfo.title);
    }
}
