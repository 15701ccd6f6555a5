/*
 * Shows one add-price-buy offer on the product detail page. setData copies the image, sold-out
 * state, name, exchange and market prices, tip text and quantity from a CartAddPriceBuyItemInfo
 * into views that the constructor looks up once, then sets a click listener bound to that item. A
 * null item leaves the view as it was.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.utils.NumberFormatter;

public class ProductDetailAddPriceBuyView extends FrameLayout {
    private SimpleDraweeView giftImage;
    private TextView imageDesc;
    private View soldOutView;
    private TextView giftName;
    private TextView buyPriceView;
    private TextView giftPrice;
    private TextView giftAmount;

    public ProductDetailAddPriceBuyView(Context context) {
        super(context);
        inflate(context, R.layout.product_detail_promotion_add_price_buy, this);
        giftImage = (SimpleDraweeView) findViewById(R.id.gift_image);
        imageDesc = (TextView) findViewById(R.id.image_desc);
        soldOutView = findViewById(R.id.product_sold_out);
        giftName = (TextView) findViewById(R.id.gift_name);
        buyPriceView = (TextView) findViewById(R.id.buy_price_view);
        giftPrice = (TextView) findViewById(R.id.gift_price);
        giftAmount = (TextView) findViewById(R.id.gift_amount);

    }

    /**
     * Each call rebinds every field and replaces the click listener, so the same view can be
     * reused for another item.
     */
    public void setData(CartAddPriceBuyItemInfo itemInfo) {
        if (itemInfo == null) return;

        ImageHelper.display(itemInfo.pic, giftImage);

        // 状态
        soldOutView.setVisibility(itemInfo.status == 0 ? VISIBLE : GONE);

        // 名字
        giftName.setText(itemInfo.name);

        // 折后价格
        String sale_price = "换购价 ¥" + NumberFormatter.format3(itemInfo.sale_price);
        // The span runs from index 0 to just past ¥, so the label and currency sign are drawn at
        // 10dp while the number keeps the TextView's own size; for "换购价 ¥12.5" the ¥ sits at index
        // 4, giving the range 0 to 5.
        buyPriceView.setText(new SpanUtils.SpannableBuilder(sale_price, 0, sale_price.indexOf("¥") + 1).setSizeDp(10).build());

        // 市场价
        String price = "日常价 ¥" + NumberFormatter.format3(itemInfo.market_price);
        // Only visibility depends on market_price being empty; the prefixed text is still set
        // below, just hidden.
        giftPrice.setVisibility(TextUtils.isEmpty(itemInfo.market_price) ? GONE : VISIBLE);
        giftPrice.setText(new SpanUtils.SpannableBuilder(price, 0, price.indexOf("¥") + 1).setSizeDp(10).build());

        // 描述语
        imageDesc.setVisibility(TextUtils.isEmpty(itemInfo.tips) ? GONE : VISIBLE);
        imageDesc.setText(itemInfo.tips);

        // 数量
        giftAmount.setVisibility(itemInfo.quantity > 0 ? VISIBLE : GONE);
        // The text is set even for a quantity of zero or less; only visibility hides it.
        giftAmount.setText("x" + itemInfo.quantity);

        // 点击事件
        setOnClickListener(new AddPriceBuyClickListener(this, itemInfo));
    }

}
