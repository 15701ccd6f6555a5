/*
 * Renders one product card: bindProduct fills image, marks, name, prices and a row of promotion
 * tags from an MYProductInfo, and a tap on the card opens that product's detail page. mainColor
 * tints the sale price, the discount text and every tag; tags are built inside bindProduct, so
 * setMainColor has to come first for them to match. Cards are recycled by the horizontal list, so
 * each bind resets every visibility, text and color it uses.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.list.ProductMarkView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

public class OwnerBrandSecondKillProductItemView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProductImage;
    TextView mColorNum;
    LinearLayout mColorNumContainer;
    ProductMarkView mMarks;
    TextView mOpenSoon;
    TextView mDownTagTextView;
    FrameLayout imageContainer;
    TextView mProductName;
    FlowLayout mPromotionLayout;
    TextView mDiscountText;
    TextView mSalePrice;
    TextView mCommission;
    LinearLayout priceContainer;
    ImageView mSoldOut;

    private MYProductInfo productInfo;
    /**
     * Default tint until setMainColor runs; setMainColor passes this same value to
     * AppUtils.parseColor as its fallback.
     */
    private int mainColor = 0xFF00A9A4;

    public OwnerBrandSecondKillProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_second_kill_product_item, this);

        // The view fields stay null until this binding runs, so the promotion-layout setup below
        // must follow it.
        ButterKnife.bind(this);
        this.setOnClickListener(this);
        this.mPromotionLayout.setMaxLines(1);
        this.mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3f));
    }

    /**
     * Recolors the two price texts at once; tags already shown keep the old color until
     * bindProduct rebuilds them.
     */
    public void setMainColor(String colorStr) {
        mainColor = AppUtils.parseColor(colorStr, 0xFF00A9A4);

        mSalePrice.setTextColor(mainColor);
        mDiscountText.setTextColor(mainColor);
    }

    public final void bindProduct(MYProductInfo productInfo) {
        // A null product is ignored, leaving both the card and productInfo as they were last
        // bound.
        if(productInfo == null) {
            return;
        }
        this.productInfo = productInfo;

        ImageHelper.display(productInfo.getFirstPic(), this.mProductImage);
        // A product that is both sold out and opening soon shows only the open-soon label.
        this.mSoldOut.setVisibility(this.productInfo.isSoldOut() && !isOpenSoon() ? View.VISIBLE : View.GONE);
        this.mOpenSoon.setVisibility(isOpenSoon() ? View.VISIBLE : View.GONE);
        this.mMarks.setMark(productInfo.customMark, productInfo.getFirstSign());

        this.mColorNumContainer.setVisibility(TextUtils.isEmpty(this.productInfo.colour_nums) ? View.GONE : View.VISIBLE);
        this.mColorNum.setText(this.productInfo.colour_nums);

        StringBuilder nameBuilder = new StringBuilder();
        if(this.productInfo.brand != null && !TextUtils.isEmpty(this.productInfo.brand.name)){
            nameBuilder.append(this.productInfo.brand.name).append(" ");
        }
        nameBuilder.append(this.productInfo.name);
        this.mProductName.setText(nameBuilder.toString());

        this.mDiscountText.setText(productInfo.discount_text);

        if(this.productInfo.isShowDiscount()){
            this.mSalePrice.setText(this.productInfo.getDiscountPrice());
        } else {
            // Only the ¥ prefix (span 0 to 1) is set to 12sp; the price digits keep the layout's
            // text size.
            mSalePrice.setText(new SpanUtils.SpannableBuilder("¥" + this.productInfo.getSalePrice(), 0, 1)
                    .setAbsoluteSize(UiUtils.spToPx(12)).build());
        }
        this.mDownTagTextView.setVisibility(this.productInfo.status == 3 ? View.VISIBLE : View.GONE);

        // Three cases in order: a discount shows the plain sale price in grey; a plus member with
        // a non-empty extend_f sees it decoded in the plus color; otherwise the market price
        // appears ¥-prefixed and struck through. Each branch sets its own color because a recycled
        // card may still carry another product's.
        if (this.productInfo.isShowDiscount()) {
            mCommission.setTextColor(0xff8c8c8c);
            mCommission.setText(this.productInfo.getSalePrice());
        } else if (UserSession.isPlusMember() && !TextUtils.isEmpty(this.productInfo.extend_f)) {
            mCommission.setTextColor(this.getResources().getColor(R.color.plus_color));
            mCommission.setText(CryptoUtils.decodeWithPrefixChecked(this.productInfo.extend_f));
        } else {
            mCommission.setTextColor(0xff8c8c8c);
            mCommission.setText(new SpanUtils.SpannableBuilder("¥" + this.productInfo.getMarketPrice(), 0)
                    .setStrikethrough().build());
        }
        this.refreshPromotions();
    }

    private boolean isOpenSoon() {
        if (productInfo.isOpenSoon()) {
            return true;
        }

        return false;
    }

    private void refreshPromotions() {
        // Clearing first keeps the tags of a previously bound product from piling up on a recycled
        // card.
        this.mPromotionLayout.removeAllViews();
        if (productInfo.isSelf()) {
            mPromotionLayout.addView(this.createTag(productInfo.getIsSelfStr()));
        }
        if (!TextUtils.isEmpty(productInfo.special_self_label)) {
            mPromotionLayout.addView(this.createTag(productInfo.special_self_label));
        }
        if (!TextUtils.isEmpty(productInfo.business_mode)) {
            mPromotionLayout.addView(this.createTag(productInfo.business_mode));
        }
        productInfo.clearPromotionList();
        if (productInfo.promotion_range_list != null) {
            for (int i = 0; i < productInfo.promotion_range_list.size(); i++) {
                TextView tag = createTag(productInfo.promotion_range_list.get(i).promotion_desc);
                // Ranges with an empty description produce no tag and are skipped.
                if (tag != null) {
                    mPromotionLayout.addView(tag);
                }
            }
        }
        if (!productInfo.isSelf()) {
            if (OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
                mPromotionLayout.addView(createTag(productInfo.getIsSelfStr()));
            }
        }
    }

    private TextView createTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView tag = new TextView(getContext());
        tag.setTextSize(10);
        tag.setPadding(UiUtils.dpToPx(5f), 0, UiUtils.dpToPx(5f), 0);
        tag.setTextColor(mainColor);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(10f));
        // The pill background is mainColor at alpha 38 of 255, about 15%; the default 0xFF00A9A4
        // becomes 0x2600A9A4 behind text in the full color.
        gradientDrawable.setColor(Color.argb(38, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)));
        tag.setBackgroundDrawable(gradientDrawable);
        tag.setText(text);
        return tag;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openProductDetail(getContext(), productInfo.id);
    }
}
