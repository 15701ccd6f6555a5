/*
 * Renders one hot-sale product card. bindProduct fills the image, corner mark, name, description,
 * prices, monthly sales and an optional gift block from a BrandShopPackageProductInfo, and stores
 * the product id as the view's tag. applyColors tints the sale price, buy button and gift widgets,
 * and it also saves the parsed text color in textColor, which bindProduct reads for the sales
 * highlight. Call applyColors before bindProduct; otherwise the highlight uses the field's default
 * of 0. A click on the card opens product detail for the id held in the tag.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BrandShopGiftInfo;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class BrandShopHotSaleProductView extends LinearLayout implements View.OnClickListener {

    /**
     * These widget fields are assigned by ButterKnife.bind in the constructor through the
     * generated binding, and they are null again after unbind.
     */
    SimpleDraweeView mProductImage;
    SimpleDraweeView mMark;
    RelativeLayout mImageContainer;
    TextView mProductName;
    ImageView mDescIcon;
    TextView mDesc;
    TextView mSalePrice;
    TextView mMarketPrice;
    TextView mTotalSale;
    TextView mBuyNow;
    BrandShopGiftView mGift;
    TextView mDiscount;

    // 主题色，也用于高亮本月销量
    private int textColor;

    public BrandShopHotSaleProductView(Context context) {
        super(context);
        // The layout must be inflated into this view before binding, because the binding finds
        // each field's child view by id inside it.
        inflate(this.getContext(), R.layout.brand_shop_hot_sale_item, this);
        ButterKnife.bind(this);
        // The whole card is the click target, and clicks are routed to onClick.
        this.setOnClickListener(this);
    }

    /**
     * Every visibility is set on each call, so a recycled view never keeps state from a previous
     * product; the monthly sales text is cleared when total_sale is empty.
     */
    public final void bindProduct(BrandShopPackageProductInfo info) {
        ImageHelper.display(info.pic, this.mProductImage);
        ImageHelper.display(info.top_pic, this.mMark);
        this.mProductName.setText(info.name);
        if (TextUtils.isEmpty(info.description)) {
            // INVISIBLE keeps the description's space in the layout, while the icon is removed
            // entirely with GONE.
            this.mDesc.setVisibility(View.INVISIBLE);
            this.mDescIcon.setVisibility(View.GONE);
        } else {
            this.mDesc.setVisibility(View.VISIBLE);
            this.mDescIcon.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, so an empty description also clears the text left from
        // an earlier product.
        this.mDesc.setText(info.description);

        // The span 0..1 covers only the currency sign, so only that sign is drawn at 12sp. For a
        // formatted price of 59, the text is "¥59" and only "¥" is small.
        this.mSalePrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format3(info.sale_price), 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(12.0f)).build());
        // The discount label wins over the struck-through market price. When there is neither a
        // discount nor a market price, both views are hidden.
        if (info.isDiscount()){
            this.mDiscount.setVisibility(View.VISIBLE);;
            this.mMarketPrice.setVisibility(View.GONE);
            this.mDiscount.setText(info.pro_discount);
        } else if (!TextUtils.isEmpty(info.market_price)) {
            this.mMarketPrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format3(info.market_price), 0)
                    .setStrikethrough().build());
            this.mMarketPrice.setVisibility(View.VISIBLE);
            this.mDiscount.setVisibility(View.GONE);
        }else{
            this.mMarketPrice.setVisibility(View.GONE);
            this.mDiscount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.total_sale)) {
            String text = "本月热销 " + info.total_sale + " 件";
            // The prefix "本月热销 " is 5 characters long, so the span starts at the count itself. For
            // total_sale "120" the span is 5..8, which colors and enlarges exactly "120".
            this.mTotalSale.setText(new SpanUtils.SpannableBuilder(text, 5, 5 + info.total_sale.length())
            .setColor(this.textColor).setAbsoluteSize(UiUtils.spToPx(15.0f)).build());
        } else {
            this.mTotalSale.setText("");
        }

        // The gift block's child views are filled directly, and the block is hidden when the
        // product has no gift.
        if (info.gift_item != null) {
            BrandShopGiftInfo giftInfo = info.gift_item;
            ImageHelper.display(giftInfo.pic, this.mGift.mProductImage);
            this.mGift.mProductName.setText(giftInfo.name);
            this.mGift.mPrice.setText("价值¥" + NumberFormatter.format3(giftInfo.sale_price));
            this.mGift.setVisibility(View.VISIBLE);
        } else {
            this.mGift.setVisibility(View.GONE);
        }

        // onClick reads this tag back as the product id.
        this.setTag(info.id);
    }

    public final void applyColors(String textColor, String background) {

        // 0xFF222222 is the fallback passed to parseColor, and it is also what the sales highlight
        // in bindProduct gets when no color is given.
        this.textColor = AppUtils.parseColor(textColor,0xFF222222);

        int markColor = AppUtils.parseColor(background, 0xFFA51313);
        // The gift mark gets a pill-shaped fill in the background color, with an 18dp corner
        // radius.
        GradientDrawable markDrawable = new GradientDrawable();
        markDrawable.setColor(markColor);
        markDrawable.setCornerRadius(UiUtils.dpToPx(18.0f));
        this.mGift.mMark.setBackgroundDrawable(markDrawable);
        // This parses the same string with the same fallback, so it matches this.textColor.
        this.mGift.mPrice.setTextColor(AppUtils.parseColor(textColor, 0xFF222222));

        this.mSalePrice.setTextColor(this.textColor);

        // The buy button gets its own drawable: a 5dp rounded rectangle filled with the text
        // color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(5.0f));
        drawable.setColor(this.textColor);
        this.mBuyNow.setBackgroundDrawable(drawable);
    }


    @Override
    public void onClick(View v) {
        // The tag is cast to String, so bindProduct has to run before a click for a product id to
        // be present.
        ActivityLauncher.openProductDetail(this.getContext(), (String)this.getTag());
    }
}
