/*
 * Renders one owner-brand product card with a buy button and a configurable divider below it, and
 * opens the product's detail page when tapped. setMainColor themes the prices, the discount text
 * and the buy button, and rounds corners per platform level. bindProduct fills the views from a
 * product and keeps the product for the click handler, so it must run before any tap. Tags are
 * rebuilt on each bind in the colour current at that moment, so setMainColor should come first.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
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

public class OwnerBrandProductItemView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProductImage;
    TextView mColorNum;
    LinearLayout mColorNumContainer;
    ProductMarkView mMarks;
    ImageView mSoldOut;
    TextView mOpenSoon;
    TextView mDownTagTextView;

    FrameLayout imageContainer;
    TextView mProductName;
    TextView mNameAdded;
    FlowLayout mPromotionLayout;
    TextView mSalePrice;
    TextView mDiscountText;
    TextView mCommission;
    LinearLayout priceContainer;
    TextView buyNow;
    View mDivider;

    private MYProductInfo product;
    /**
     * Accent colour for the prices, the discount text, the buy button and each new tag; it changes
     * only through setMainColor.
     */
    private int mainColor = 0xFF00A9A4;

    public OwnerBrandProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_product_item, this);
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
        // argument.
        mainColor = AppUtils.parseColor(color, 0xFF00A9A4);
        mSalePrice.setTextColor(mainColor);
        mDiscountText.setTextColor(mainColor);
        // A new drawable is made on each call, so the buy button's background always reflects the
        // latest colour.
        GradientDrawable drawable = new GradientDrawable();
        // The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Below Lollipop, the button rounds top-left and bottom-right, and the product
        // image gets top-left and bottom-left rounding. From Lollipop on, only the button's
        // top-left corner is rounded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable.setCornerRadii(new float[]{getCornerRadiusPx(), getCornerRadiusPx(), 0, 0, getCornerRadiusPx(), getCornerRadiusPx(), 0, 0});
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(getCornerRadiusPx(), 0, 0, getCornerRadiusPx());
            mProductImage.getHierarchy().setRoundingParams(roundingParams);
        } else {
            drawable.setCornerRadii(new float[]{getCornerRadiusPx(), getCornerRadiusPx(), 0, 0, 0, 0, 0, 0});
        }
        drawable.setColor(mainColor);
        buyNow.setBackgroundDrawable(drawable);
    }

    private float getCornerRadiusPx() {
        // Converts 5dp to pixels, plus 0.5 kept as a float; at density 3 this gives 3 * 5 + 0.5 =
        // 15.5px.
        return getContext().getResources().getDisplayMetrics().density * 5 + 0.5f;
    }

    public final void bindProduct(MYProductInfo product, int dividerType) {
        this.product = product;
        ImageHelper.display(product.getFirstPic(), mProductImage);
        // Open-soon wins over sold-out: a product that is both shows only the open-soon label.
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
        mNameAdded.setText(product.name_added);
        mDiscountText.setText(product.discount_text);
        // With a discount, the discount price text is shown as returned. Otherwise the yuan sign
        // is prefixed, and the span range 0 to 1, the sign alone, is set to 10sp.
        if (this.product.isShowDiscount()) {
            mSalePrice.setText(this.product.getDiscountPrice());
        } else {
            mSalePrice.setText(new SpanUtils
                    .SpannableBuilder("\u00A5" + this.product.getSalePrice(), 0, 1)
                    .setAbsoluteSize(UiUtils.spToPx(10))
                    .build());
        }
        // The down tag is visible only when status equals 3.
        mDownTagTextView.setVisibility(this.product.status == 3 ? View.VISIBLE : View.GONE);
        // The second price line is chosen in order. A discount shows the plain sale price in grey.
        // Otherwise, a plus member with a non-empty extend_f sees that value, passed through
        // decodeWithPrefixChecked, in the plus colour. Anyone else gets the struck-through market
        // price in grey.
        if (this.product.isShowDiscount()) {
            mCommission.setTextColor(0xFF8c8c8c);
            mCommission.setText(this.product.getSalePrice());
        } else if (UserSession.isPlusMember() && !TextUtils.isEmpty(this.product.extend_f)){
            mCommission.setTextColor(getResources().getColor(R.color.plus_color));
            mCommission.setText(CryptoUtils.decodeWithPrefixChecked(this.product.extend_f));
        } else {
            mCommission.setTextColor(0xFF8c8c8c);
            mCommission.setText(new SpanUtils.SpannableBuilder("\u00A5" + this.product.getMarketPrice(), 0).setStrikethrough().build());
        }
        refreshPromotionTags();
        // 1: thin divider, 2: wide gap, otherwise no divider
        switch (dividerType) {
            case 1:
                // Every case writes the existing layout params, so a reused view never keeps the
                // divider height of an earlier binding.
                mDivider.getLayoutParams().height = UiUtils.dpToPx(1);
                break;
            case 2:
                mDivider.getLayoutParams().height = UiUtils.dpToPx(10);
                break;
            default:
                mDivider.getLayoutParams().height = 0;
                break;
        }
    }

    private boolean isProductOpenSoon() {
        // True only when product.isOpenSoon() is true; it needs product to be set by bindProduct
        // first.
        if (product.isOpenSoon()) {
            return true;
        }
        return false;
    }

    private void refreshPromotionTags() {
        // Clearing first stops a reused view from piling up old tags. The order is self label,
        // special self label, business mode, each promotion description, then the self string for
        // non-self products.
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
        result.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
        result.setTextSize(10);
        result.setTextColor(mainColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(10));
        // Background is mainColor at alpha (int)(0.15 * 255) = 38 of 255, with a 10dp corner
        // radius, behind text in the full mainColor.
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
