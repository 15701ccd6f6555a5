/*
 * Shows one promotion gift item: setData fills the image, name, price and unit count from a
 * MYProductInfo and attaches a click listener bound to that gift. A sold-out gift is dimmed to 60%
 * image opacity, its name is disabled and the sold-out overlay is shown.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.NumberFormatter;

public class ProductDetailPromotionGiftView extends FrameLayout {
    private SimpleDraweeView giftImage;
    private TextView nameView;
    private TextView priceView;
    private View soldOutView;
    private TextView amountView;

    public ProductDetailPromotionGiftView(Context context) {
        super(context);
        inflate(context, R.layout.product_detail_promotion_gift, this);
        giftImage = (SimpleDraweeView) findViewById(R.id.gift_image);
        nameView = (TextView) findViewById(R.id.gift_name);
        priceView = (TextView) findViewById(R.id.gift_price);
        soldOutView = findViewById(R.id.gift_soldout);
        amountView = (TextView) findViewById(R.id.gift_amount);
    }

    /**
     * giftInfo must be non-null; there is no null check before it is read.
     */
    public void setData(MYProductInfo giftInfo) {
        ImageHelper.display(giftInfo.getFirstPic(), giftImage);
        giftImage.setAlpha(giftInfo.isSoldOut() ? 0.6f : 1f);

        nameView.setText(giftInfo.name);
        nameView.setEnabled(!giftInfo.isSoldOut());
        priceView.setText("¥" + NumberFormatter.format3(giftInfo.sale_price));
        soldOutView.setVisibility(giftInfo.isSoldOut() ? VISIBLE : GONE);
        // A per_gift_unit of zero hides the count, although "x0" is still set as its text.
        amountView.setVisibility(giftInfo.per_gift_unit > 0 ? VISIBLE : GONE);
        amountView.setText("x" + giftInfo.per_gift_unit);

        setOnClickListener(new PromotionGiftClickListener(this, giftInfo));
    }
}
