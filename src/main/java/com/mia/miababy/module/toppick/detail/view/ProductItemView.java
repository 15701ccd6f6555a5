/*
 * Shows one product tile. setData binds a MYProductInfo to the image, an optional custom mark, the
 * name, the promotion tag and the prices; setTheme recolors the promotion tag; and a tap on the
 * tile opens the product detail for the last bound product. The custom mark image arrives
 * asynchronously through ProductItemBitmapCallback, which receives this view. The price area first
 * chooses between the market price and a decoded commission text, and the discount flag can then
 * hide the market price and show the discounted price instead.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class ProductItemView extends FrameLayout implements View.OnClickListener {

    private MYProductInfo productInfo;

    private SimpleDraweeView productImage;
    ImageView customMarkView;
    private TextView promotionTipView;
    private TextView nameView;
    private TextView salePriceView;
    private TextView commissionProportionView;
    private DeleteLineTextView marketPriceView;
    private TextView discountTextView;

    private TextView originalPriceView;


    public ProductItemView(Context context) {
        this(context, null);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this FrameLayout itself, so every findViewById below searches
        // that layout.
        View.inflate(context, R.layout.toppick_product_item_view, this);

        this.productImage = (SimpleDraweeView)findViewById(R.id.product_image);
        this.customMarkView = (ImageView) findViewById(R.id.customized_img_mark);
        this.promotionTipView = (TextView)findViewById(R.id.product_promotion_tip);
        this.nameView = (TextView)findViewById(R.id.product_name);
        this.salePriceView = (TextView)findViewById(R.id.product_sale_price);
        this.commissionProportionView = (TextView) findViewById(R.id.commission_proportion);
        this.marketPriceView = (DeleteLineTextView)findViewById(R.id.product_market_price);
        this.discountTextView = (TextView) findViewById(R.id.discount_text_view);
        this.originalPriceView = (TextView) findViewById(R.id.original_sale_price);

        this.setOnClickListener(this);
    }

    public void setData(MYProductInfo info) {
        // A null product hides the tile with INVISIBLE, which keeps its space in the layout, and
        // returns before any field changes.
        setVisibility(info == null ? INVISIBLE : VISIBLE);
        if(info == null){
            return;
        }
        this.productInfo = info;

        ImageHelper.display(info.getFirstPic(), this.productImage);

        String customMarkUrl = info.customMark;
        // Clears the old mark first so a recycled tile never shows the previous product's mark
        // while the new one loads, or when there is none.
        this.customMarkView.setImageDrawable(null);
        if (!TextUtils.isEmpty(customMarkUrl)) {
            ImageHelper.loadBitmapWithCallback(customMarkUrl, new ProductItemBitmapCallback(this));
        }

        this.nameView.setText(this.productInfo.name);

        this.promotionTipView.setText(info.promotion_range);
        this.promotionTipView.setVisibility(TextUtils.isEmpty(info.promotion_range) ? View.INVISIBLE : View.VISIBLE);

        String marketPriceText = "¥" + NumberFormatter.format2(info.market_price);
        // A non-empty result of CryptoUtils.decodeWithPrefixChecked on extend_f replaces the
        // market price with that commission text.
        String extensionText = CryptoUtils.decodeWithPrefixChecked(info.extend_f);
        if (TextUtils.isEmpty(extensionText)) {
            // A market price of 0 or less hides the struck-through price.
            marketPriceView.setVisibility(this.productInfo.market_price > 0 ? View.VISIBLE :View.GONE);
            marketPriceView.setText(marketPriceText);
            commissionProportionView.setVisibility(View.GONE);
        } else {
            marketPriceView.setVisibility(View.GONE);
            // extensionText is non-empty in this branch, so the view always ends up VISIBLE here.
            commissionProportionView.setVisibility(TextUtils.isEmpty(extensionText) ? View.GONE : View.VISIBLE);
            commissionProportionView.setText(extensionText);
        }
        this.salePriceView.setText("¥" + this.productInfo.getSalePrice());

        // This check runs after the branch above and overrides it, hiding the market price even
        // when it was just made visible; discountTextView is hidden in both cases.
        if (this.productInfo.isShowDiscount()) {
            discountTextView.setVisibility(View.GONE);
            marketPriceView.setVisibility(View.GONE);

            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(this.productInfo.getDiscountPrice());
        } else {
            discountTextView.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
        }
    }

    public void setTheme(ThemeStyle style) {
        if (style != null) {
            promotionTipView.setTextColor(style.titleColor);
            // mutate() gives this tile its own copy of the background drawable, so the stroke and
            // radius changes do not reach other views sharing that resource; the cast requires the
            // background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable)promotionTipView.getBackground().mutate();
            gradientDrawable.setStroke(UiUtils.dpToPx(0.5f), style.titleColor);
            gradientDrawable.setCornerRadius(UiUtils.dpToPx(1));
        }
    }

    @Override
    public void onClick(View v) {
        // Before any data is bound the tap does nothing; otherwise it opens the detail by product
        // id.
        if (productInfo != null) {
            ActivityLauncher.openProductDetail(getContext(), productInfo.getId());
        }
    }
}
