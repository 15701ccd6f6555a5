/*
 * Small vertical tile that shows one coupon product's image and price; CouponFragmentPageItem uses
 * it for its product slots. All three constructors run the same init, so it works when built in
 * code and when inflated from XML. bind then fills in the price text and loads item_pic into the
 * image.
 */
package com.mia.miababy.module.couponcenter.page;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CouponItemGood;
import com.mia.miababy.utils.NumberFormatter;

public class CouponProductShowView extends LinearLayout {

    private SimpleDraweeView image;
    private TextView priceView;

    public CouponProductShowView(Context context) {
        super(context);
        this.init();
    }

    public CouponProductShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CouponProductShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.coupons_fragment_show_product_item, this);
        this.image = (SimpleDraweeView) findViewById(R.id.image);
        this.priceView = (TextView) findViewById(R.id.price);
        // Forces a square image at whatever width the layout gives it.
        this.image.setAspectRatio(1.0f);
    }

    public final void bind(CouponItemGood item) {
        // Prefixes '¥' to the price formatted by NumberFormatter.format2 and gives the builder a
        // 12sp absolute size.
        SpannableString priceSpan = new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format2(item.item_price), 0, 1).setAbsoluteSize(UiUtils.spToPx(12.0f)).build();
        this.priceView.setText(priceSpan);
        ImageHelper.display(item.item_pic, this.image);
    }
}
