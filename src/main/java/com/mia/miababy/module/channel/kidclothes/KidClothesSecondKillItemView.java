/*
 * Displays one flash-sale product: image, title with brand, discount, active price and a
 * struck-through market price. Tapping it opens that flash-sale item. bindInfo fills the views and
 * saves the item id in the tag that onClick reads.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 闪购列表item
 */
public class KidClothesSecondKillItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView discountView;
    private TextView secondKillPriceView;
    private TextView marketPriceView;

    public KidClothesSecondKillItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        inflate(getContext(), R.layout.kid_clothes_second_kill_item, this);

        imageView = (SimpleDraweeView) findViewById(R.id.product_image);
        titleView = (TextView) findViewById(R.id.product_name_and_brand);
        discountView = (TextView) findViewById(R.id.discount);
        secondKillPriceView = (TextView) findViewById(R.id.second_kill_price);
        marketPriceView = (TextView) findViewById(R.id.market_price);

        setOnClickListener(this);
    }

    public final void bindInfo(SecondListItemInfo info) {
        ImageHelper.display(info.productPic, imageView);

        // The brand is added after a space only when present: title "Dress" with brand "Kids"
        // gives "Dress Kids", and with an empty brand it stays "Dress".
        StringBuilder title = new StringBuilder(info.productTitle);
        if (!TextUtils.isEmpty(info.brand_name)) {
            title.append(" " + info.brand_name);
        }
        titleView.setText(title);

        discountView.setText(info.discount);
        // Both prices go through NumberFormatter.format3 with a "¥" prefix, so the active and
        // market prices share one format.
        secondKillPriceView.setText("¥" + NumberFormatter.format3(info.productActivePrice));

        String marketPrice = "¥" + NumberFormatter.format3(info.productMarketPrice);
        // The strikethrough marks the market price as the old price shown beside the flash-sale
        // price.
        marketPriceView.setText(new SpanUtils.SpannableBuilder(marketPrice, 0).setStrikethrough().build());

        // onClick reads this tag, so bindInfo must run before a tap for the right item to open.
        setTag(info.itemId);
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openKidClothesSecondKillById(getContext(), (String) getTag());
    }

}
