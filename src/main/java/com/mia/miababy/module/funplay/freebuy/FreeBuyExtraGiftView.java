/*
 * Shows the bonus gift image in a vertical layout; the whole view is hidden when no image is
 * given, and the image is sized from its own width and height.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.uiwidget.RatioImageView;

/**
 * 参加<短暂体验物>活动，抢到宝贝后额外提供的赠品展示
 */
public class FreeBuyExtraGiftView extends LinearLayout{

    private RatioImageView image;

    public FreeBuyExtraGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.free_buy_extra_gift, this);

        this.image = (RatioImageView) this.findViewById(R.id.free_buy_extra_gift_image);
    }

    public void setData(MYFreeBuy.Image image) {
        // A null image hides the view and leaves the previous picture in place; a non-null image
        // makes the view visible again.
        this.setVisibility(image != null ? VISIBLE : GONE);

        if(image == null) return;

        // The box shape is set from the image's own size before loading, so for example 750 by 375
        // gives a 2:1 box.
        this.image.setRatio(image.width, image.height);
        ImageHelper.display(image.url, this.image);
    }
}
