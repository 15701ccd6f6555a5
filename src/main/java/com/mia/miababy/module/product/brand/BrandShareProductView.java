/*
 * Renders one product card for the share poster: picture, name with an optional promotion label,
 * sale price with a struck-through market price, and an activity line. bindProduct fills the text
 * fields and starts the picture load through ShareProductImageCallback. notifyImageLoaded passes
 * the loaded URL on to the LoadListener, which BrandSharePosterView uses to learn when all poster
 * images are ready.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class BrandShareProductView extends LinearLayout {
    ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView oldPriceView;
    private TextView activityView;

    public BrandShareProductView(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * Every constructor runs initViews, so the card works whether it is created in code or
     * inflated from XML.
     */
    public BrandShareProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public BrandShareProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.brand_share_product_view, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.imageView = (ImageView) this.findViewById(R.id.image);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.priceView = (TextView) this.findViewById(R.id.price);
        this.oldPriceView = (TextView) this.findViewById(R.id.old_price);
        this.activityView = (TextView) this.findViewById(R.id.activity);
    }

    LoadListener loadListener;
    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public final void bindProduct(MYProductInfo productInfo) {
        // A null product makes the card INVISIBLE rather than GONE, so it still keeps its space in
        // the layout.
        this.setVisibility(productInfo == null ? View.INVISIBLE : View.VISIBLE);
        if(productInfo == null) {
            return;
        }

        ImageHelper.loadBitmapWithCallback(productInfo.getFirstPic(), new ShareProductImageCallback(this, productInfo));

        StringBuilder builder = new StringBuilder();
        // When present, the brand name goes first with a space; for example brand "A" and product
        // "B" give "A B".
        if(productInfo.brand != null && !TextUtils.isEmpty(productInfo.brand.name)) {
            builder.append(productInfo.brand.name).append(" ");
        }

        builder.append(productInfo.name);

        if(!TextUtils.isEmpty(productInfo.special_promotion_desc)) {
            // The promotion text is put before the name, and its first
            // special_promotion_desc.length() characters are covered by an ImageSpan drawn as a
            // label, so it appears as a badge ahead of the brand and product name.
            String name = productInfo.special_promotion_desc + " " + builder.toString();
            ImageSpan imageSpan = new SpanUtils.ImageSpanBuilder(R.drawable.product_single_label_bg, productInfo.special_promotion_desc)
                    .setTextColor(0xffe74291)
                    .setTextSize(11)
                    .setSpacing(3)
                    .setHeightPadding(1.5f)
                    .build();

            SpannableString span = new SpanUtils.SpannableBuilder(name, 0, productInfo.special_promotion_desc.length())
                    .setCustomSpan(imageSpan)
                    .build();

            this.nameView.setText(span);
        } else {
            this.nameView.setText(builder.toString());
        }

        this.priceView.setText(String.format("%s%s", "\u00a5", productInfo.getSalePrice()));
        // The old price is hidden when the market price is missing or the sale price is not below
        // it; for example sale 99 with market 129 shows a struck-through price, while sale 129
        // with market 129 hides it.
        if(TextUtils.isEmpty(productInfo.getMarketPrice()) || productInfo.sale_price >= productInfo.market_price) {
            this.oldPriceView.setVisibility(View.GONE);
        } else {
            this.oldPriceView.setVisibility(View.VISIBLE);
            this.oldPriceView.setText(new SpanUtils.SpannableBuilder("\u00a5" + productInfo.getMarketPrice(), 0).setStrikethrough().build());
        }

        // clearPromotionList runs on the product before promotion_range_list is read. Only the
        // first remaining entry's description is shown, and a fixed text is used when the list is
        // null or empty.
        productInfo.clearPromotionList();
        if(productInfo.promotion_range_list == null || productInfo.promotion_range_list.isEmpty()) {
            this.activityView.setText("\u54c1\u724c\u70ed\u5356");
        } else {
            this.activityView.setText(productInfo.promotion_range_list.get(0).promotion_desc);
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    void notifyImageLoaded(String imageUrl) {
        LoadListener listener = this.loadListener;
        if(listener != null) {
            listener.onImageLoadFinished(imageUrl);
        }
    }

    public interface LoadListener {
        void onImageLoadFinished(String imageUrl);
    }
}
