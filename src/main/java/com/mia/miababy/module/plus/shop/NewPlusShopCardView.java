/*
 * A card container whose background and padding are chosen by a style index passed in by its user.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class NewPlusShopCardView extends RelativeLayout {
    public NewPlusShopCardView(Context context) {
        super(context);
    }

    public NewPlusShopCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPlusShopCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Style 0 gives a white background, 1 the right-corner shape, 2 the both-corner shape, and 3
     * the left-corner shape. Every case uses 15dp sides and a 25dp top, and only style 2 also pads
     * the bottom by 25dp. Any other value leaves background and padding unchanged.
     */
    public void setStyle(int style) {
        switch (style) {
            case 0:
                this.setBackgroundColor(Color.WHITE);
                this.setPadding(UiUtils.dpToPx(15), UiUtils.dpToPx(25), UiUtils.dpToPx(15), 0);
                break;
            case 1:
                this.setBackgroundResource(R.drawable.plus_shop_right_corner_shape);
                this.setPadding(UiUtils.dpToPx(15), UiUtils.dpToPx(25), UiUtils.dpToPx(15), 0);
                break;
            case 2:
                this.setBackgroundResource(R.drawable.plus_shop_both_corner_shape);
                this.setPadding(UiUtils.dpToPx(15), UiUtils.dpToPx(25), UiUtils.dpToPx(15), UiUtils.dpToPx(25));
                break;
            case 3:
                this.setBackgroundResource(R.drawable.plus_shop_left_corner_shape);
                this.setPadding(UiUtils.dpToPx(15), UiUtils.dpToPx(25), UiUtils.dpToPx(15), 0);
                break;
        }
    }
}
