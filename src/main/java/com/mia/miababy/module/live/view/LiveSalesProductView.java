/*
 * Gallery card for a product sale. setData loads its picture and writes a "¥" price with larger
 * digits on a background tinted with the sale's price colour. It also fills an info line and a
 * name line on a translucent strip that is hidden when both are empty.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.AppContext;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.LiveSaleInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class LiveSalesProductView extends FrameLayout {

    private SimpleDraweeView imageView;
    private TextView priceView;
    private View textsContainer;
    private TextView infoView, nameView;

    public LiveSalesProductView(Context context) {
        super(context);
        inflate(context, R.layout.live_sales_product, this);
        this.imageView = (SimpleDraweeView) findViewById(R.id.live_sales_product_image);
        this.priceView = (TextView) findViewById(R.id.live_sales_product_price);
        this.textsContainer = findViewById(R.id.live_sales_product_texts);
        this.infoView = (TextView)findViewById(R.id.live_sales_product_text1);
        this.nameView = (TextView) findViewById(R.id.live_sales_product_text2);
    }

    public void setData(LiveSaleInfo saleInfo) {
        // A null sale leaves the recycled card showing its previous product.
        if (saleInfo == null) return;
        ImageHelper.display(saleInfo.pic.getUrl(), this.imageView);

        String priceStr = "¥".concat(NumberFormatter.format3(saleInfo.sku_sale_price));
        // Runs of digits matching \d+ are sized at 13 dp, and the sign and separators keep the
        // layout size.
        priceView.setText(new SpanUtils.SpannableBuilder(priceStr, "\\d+").setSizeDpCompat(13).build());

        // 0xfff25556 is used when sku_price_color cannot be parsed.
        int priceColor = AppUtils.parseColor(saleInfo.sku_price_color, 0xfff25556);
        // mutate gives this card its own drawable state, so tinting it does not change the shared
        // resource used by other cards.
        Drawable priceDrawable = AppContext.getContext().getResources().getDrawable(R.drawable.live_sales_product_price_bg).mutate();
        priceView.setBackgroundDrawable(AppUtils.tintDrawable(priceDrawable, priceColor));

        if (TextUtils.isEmpty(saleInfo.sku_info) && TextUtils.isEmpty(saleInfo.sku_name)) {
            textsContainer.setVisibility(GONE);
        } else {
            infoView.setText(saleInfo.sku_info);
            nameView.setText(saleInfo.sku_name);

            // When only one of the two texts is present, only that line is shown.
            infoView.setVisibility(TextUtils.isEmpty(saleInfo.sku_info) ? GONE : VISIBLE);
            nameView.setVisibility(TextUtils.isEmpty(saleInfo.sku_name) ? GONE : VISIBLE);

            // "66" is put in front of the name colour as an alpha of about 40 percent, so "FF0000"
            // becomes "66FF0000". An empty or unparsable colour falls back to translucent black
            // 0x66000000.
            int bgColor = TextUtils.isEmpty(saleInfo.sku_name_color) ? 0x66000000
                    : AppUtils.parseColor("66".concat(saleInfo.sku_name_color), 0x66000000);
            textsContainer.setBackgroundColor(bgColor);
            textsContainer.setVisibility(VISIBLE);
        }

    }
}
