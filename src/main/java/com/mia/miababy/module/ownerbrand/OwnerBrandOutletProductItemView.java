/*
 * Renders one product card in an outlet list and opens the product's detail page when tapped.
 * bindProduct copies a product's image, badges, name, prices and tags into the bound child views.
 * It also keeps the product for the click handler, so it must run before any tap. setMainColor
 * sets the accent used by the sale price and by every tag created afterwards, so calling it before
 * bindProduct lets the tags pick up the colour. Promotion tags are rebuilt from scratch on each
 * bind.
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

public class OwnerBrandOutletProductItemView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProductImage;
    TextView mColorNum;
    LinearLayout mColorNumContainer;
    ProductMarkView mMarks;
    ImageView mSoldOut;
    TextView mOpenSoon;
    TextView mDownTagTextView;

    FrameLayout imageContainer;
    TextView mProductName;
    FlowLayout mPromotionLayout;
    TextView mSalePrice;
    TextView mCommission;
    LinearLayout priceContainer;

    private MYProductInfo product;
    /**
     * Accent colour for the sale price and for the text and background of each new tag; it changes
     * only through setMainColor.
     */
    private int mainColor = 0xFF00A9A4;

    public OwnerBrandOutletProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_outlet_product_item, this);
        // Binding comes after inflate, because the field lookups need the child views to exist
        // already.
        ButterKnife.bind(this);
        setOnClickListener(this);
        // Keeps the promotion tags to a single line, with 3dp between them.
        mPromotionLayout.setMaxLines(1);
        mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3));
    }

    public void setMainColor(String color) {
        // Passes the same colour literal as the field initializer as parseColor's fallback
        // argument. Tags made earlier keep their old colour until the next bind.
        mainColor = AppUtils.parseColor(color, 0xFF00A9A4);
        mSalePrice.setTextColor(mainColor);
    }

    public final void bindProduct(MYProductInfo product) {
        this.product = product;
        ImageHelper.display(product.getFirstPic(), mProductImage);
        // Open-soon wins over sold-out: a product that is both shows only the open-soon label, so
        // the two indicators are never visible together.
        mSoldOut.setVisibility(product.isSoldOut() && !isProductOpenSoon() ? View.VISIBLE : View.GONE);
        mOpenSoon.setVisibility(isProductOpenSoon() ? View.VISIBLE : View.GONE);
        mMarks.setMark(product.customMark, product.getFirstSign());
        // The colour-count box is hidden when colour_nums is null or empty.
        mColorNumContainer.setVisibility(TextUtils.isEmpty(this.product.colour_nums) ? View.GONE : View.VISIBLE);
        mColorNum.setText(this.product.colour_nums);
        // The name is the brand name, a space, then the product name; for example, brand "X" and
        // name "Y" give "X Y". Without a brand or a brand name, only the product name shows.
        StringBuilder productNameBuilder = new StringBuilder();
        if (this.product.brand != null && !TextUtils.isEmpty(this.product.brand.name)) {
            productNameBuilder.append(this.product.brand.name).append(" ");
        }
        productNameBuilder.append(this.product.name);
        mProductName.setText(productNameBuilder.toString());
        // With a discount, the discount price text is shown as returned. Otherwise the yuan sign
        // is prefixed, and the span range 0 to 1, the sign alone, is set to 12sp.
        if (this.product.isShowDiscount()) {
            mSalePrice.setText(this.product.getDiscountPrice());
        } else {
            mSalePrice.setText(new SpanUtils
                    .SpannableBuilder("\u00A5" + this.product.getSalePrice(), 0, 1)
                    .setAbsoluteSize(UiUtils.spToPx(12))
                    .build());
        }
        // The down tag is visible only when status equals 3.
        mDownTagTextView.setVisibility(this.product.status == 3 ? View.VISIBLE : View.GONE);
        // The second price line is chosen in order. A discount shows the struck-through market
        // price in grey. Otherwise, a plus member with a non-empty extend_f sees that value,
        // passed through decodeWithPrefixChecked, in the plus colour. Anyone else gets the
        // struck-through market price in grey.
        if (this.product.isShowDiscount()) {
            mCommission.setTextColor(0xFF8c8c8c);
            mCommission.setText(new SpanUtils.SpannableBuilder("\u00A5" + this.product.getMarketPrice(), 0).setStrikethrough().build());
        } else if (UserSession.isPlusMember() && !TextUtils.isEmpty(this.product.extend_f)){
            mCommission.setTextColor(getResources().getColor(R.color.plus_color));
            mCommission.setText(CryptoUtils.decodeWithPrefixChecked(this.product.extend_f));
        } else {
            mCommission.setTextColor(0xFF8c8c8c);
            mCommission.setText(new SpanUtils.SpannableBuilder("\u00A5" + this.product.getMarketPrice(), 0).setStrikethrough().build());
        }
        // Runs last in the bind, after product has been replaced, so the tags are built for this
        // product in the current mainColor.
        refreshPromotionTags();
    }

    /**
     * True only when product.isOpenSoon() is true; it needs product to be set by bindProduct
     * first.
     */
    private boolean isProductOpenSoon() {
        if (product.isOpenSoon()) {
            return true;
        }
        return false;
    }

    private void refreshPromotionTags() {
        // Clearing first stops a reused view from piling up tags from earlier products. Tags are
        // then added in a fixed order: self label, special self label, business mode, each
        // promotion description, and last the self string for non-self products.
        mPromotionLayout.removeAllViews();
        if (this.product.isSelf()) {
            mPromotionLayout.addView(createTag(this.product.getIsSelfStr()));
        }

        if (!TextUtils.isEmpty(product.special_self_label)) {
            mPromotionLayout.addView(createTag(product.special_self_label));
        }

        if (!TextUtils.isEmpty(product.business_mode)) {
            mPromotionLayout.addView(createTag(product.business_mode));
        }

        // clearPromotionList is called on the product before its promotion_range_list is read
        // below.
        product.clearPromotionList();
        if(this.product.promotion_range_list != null) {
            for (int i = 0; i < this.product.promotion_range_list.size(); i++) {
                TextView tag = createTag(this.product.promotion_range_list.get(i).promotion_desc);
                // A null or empty description gives no tag and is skipped.
                if(tag != null) {
                    mPromotionLayout.addView(tag);
                }
            }
        }

        // The closing tag appears only for non-self products, and only when the online config's
        // showNonBusiness allows it.
        if (!this.product.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            mPromotionLayout.addView(createTag(this.product.getIsSelfStr()));
        }
    }

    private TextView createTag(String tag) {
        // Returns null for null or empty text, so callers either check the text first or check the
        // result.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        TextView result = new TextView(this.getContext());
        result.setTextSize(10);
        result.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
        result.setTextColor(mainColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(10));
        // Background is mainColor at alpha (int)(0.15 * 255) = 38 of 255, behind text in the full
        // mainColor.
        drawable.setColor(Color.argb((int) (0.15 * 255), Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)));
        result.setBackgroundDrawable(drawable);
        result.setText(tag);
        return result;
    }

    @Override
    public void onClick(View v) {
        // Reads product.id, so bindProduct must have run before the view is clicked.
        ActivityLauncher.openProductDetail(getContext(), product.id);
    }
}
