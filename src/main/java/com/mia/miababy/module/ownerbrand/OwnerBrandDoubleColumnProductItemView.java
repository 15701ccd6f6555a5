/*
 * Renders one half-width product card and opens the product's detail page when tapped. Every
 * constructor runs initView, which inflates the layout, binds the child views and sets up a
 * one-line tag row, so the card also works when declared in XML. bindProduct stores the product in
 * mProductInfo and fills the image, badges, name, prices and promotion tags. onClick and the tag
 * helpers read mProductInfo, so bindProduct must run before a click. setMainColor recolours the
 * prices at once but affects tags only from the next bindProduct, so it should come first.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class OwnerBrandDoubleColumnProductItemView extends LinearLayout implements View.OnClickListener{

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
    TextView mDiscountText;

    /**
     * Product from the last bindProduct, and null until then.
     */
    private MYProductInfo mProductInfo;
    /**
     * Theme colour for prices and tags; the same value is passed to parseColor as the fallback.
     */
    private int mMainColor = 0xFF00A9A4;

    public OwnerBrandDoubleColumnProductItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Used when the card is declared in XML, as in the double-column row at its left_product and
     * right_product ids.
     */
    public OwnerBrandDoubleColumnProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OwnerBrandDoubleColumnProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all constructors, so the layout and bindings are set up the same way however the
     * card is created.
     */
    private void initView() {
        inflate(getContext(), R.layout.owner_brand_double_column_product_item, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
        // Tags are kept to one line with 3dp between them.
        this.mPromotionLayout.setMaxLines(1);
        this.mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3f));
    }

    /**
     * Recolours only the two price texts; tags already built keep their old colour until the next
     * bindProduct.
     */
    public void setMainColor(String color) {
        this.mMainColor = AppUtils.parseColor(color, 0xFF00A9A4);
        this.mSalePrice.setTextColor(this.mMainColor);
        this.mDiscountText.setTextColor(this.mMainColor);
    }

    public final void bindProduct(MYProductInfo productInfo) {
        this.mProductInfo = productInfo;
        ImageHelper.display(this.mProductInfo.getFirstPic(), this.mProductImage);

        // The sold-out badge gives way to the open-soon badge, so at most one of the two shows.
        this.mSoldOut.setVisibility(this.mProductInfo.isSoldOut() && !this.isOpenSoon() ? VISIBLE : GONE);
        this.mOpenSoon.setVisibility(this.isOpenSoon()? VISIBLE : GONE);

        this.mMarks.setMark(productInfo.customMark, productInfo.getFirstSign());

        // The colour-count box is hidden when colour_nums is null or empty.
        this.mColorNumContainer.setVisibility(TextUtils.isEmpty(this.mProductInfo.colour_nums) ? GONE : VISIBLE);
        this.mColorNum.setText(this.mProductInfo.colour_nums);

        // A non-empty brand name and a space go in front of the name: brand "A" with name "B"
        // gives "A B", and with no brand the result is just "B".
        StringBuilder namess = new StringBuilder();
        if (this.mProductInfo.brand != null && !TextUtils.isEmpty(this.mProductInfo.brand.name)) {
            namess.append(this.mProductInfo.brand.name);
            namess.append(" ");
        }
        namess.append(this.mProductInfo.name);
        this.mProductName.setText(namess.toString());

        this.mDiscountText.setText(productInfo.discount_text);
        // A discount product shows its discount price as given. Any other product shows "¥" plus
        // the sale price, with the symbol (span 0 to 1) drawn at 12sp.
        if (this.mProductInfo.isShowDiscount()) {
            this.mSalePrice.setText(this.mProductInfo.getDiscountPrice());
        } else {
            this.mSalePrice.setText(new SpanUtils.SpannableBuilder("¥" + this.mProductInfo.getSalePrice(), 0, 1).setAbsoluteSize(UiUtils.spToPx(12f)).build());
        }

        // The down tag shows only for status 3, and this is checked on every bind whether or not a
        // discount applies.
        this.mDownTagTextView.setVisibility(this.mProductInfo.status == 3 ? VISIBLE : GONE);

        // Secondary price line: with a discount it shows the sale price in grey. Otherwise a plus
        // member with a non-empty extend_f sees its decoded text in the plus colour, and everyone
        // else sees the market price struck through in grey.
        if(mProductInfo.isShowDiscount()) {
            mCommission.setTextColor(0xFF8C8C8C);
            mCommission.setText(mProductInfo.getSalePrice());
        }else {
            if (UserSession.isPlusMember() && !TextUtils.isEmpty(this.mProductInfo.extend_f)) {
                mCommission.setTextColor(getResources().getColor(R.color.plus_color));
                CharSequence text = CryptoUtils.decodeWithPrefixChecked(this.mProductInfo.extend_f);
                mCommission.setText(text);
            } else {
                mCommission.setTextColor(0xFF8C8C8C);
                CharSequence market = new SpanUtils.SpannableBuilder("¥" + mProductInfo.getMarketPrice(), 0).setStrikethrough().build();
                mCommission.setText(market);
            }
        }

        // Tags are rebuilt last so they use the current mMainColor and the product stored above.
        this.updatePromotionLayout();
    }

    private boolean isOpenSoon(){
        return this.mProductInfo.isOpenSoon();
    }

    /**
     * Clears the row, then adds tags in a fixed order: the self-run label, special_self_label,
     * business_mode, each promotion description, and the non-self label last.
     */
    private void updatePromotionLayout() {
        mPromotionLayout.removeAllViews();
        // 自营类型
        if(mProductInfo.isSelf()) {
            mPromotionLayout.addView(createPromotionTag(mProductInfo.getIsSelfStr()));
        }

        // 特殊自营标签
        if (!TextUtils.isEmpty(mProductInfo.special_self_label)) {
            mPromotionLayout.addView(createPromotionTag(mProductInfo.special_self_label));
        }

        // 自营经营类型
        if (!TextUtils.isEmpty(mProductInfo.business_mode)) {
            mPromotionLayout.addView(createPromotionTag(mProductInfo.business_mode));
        }

        // promotion_range_list is read only after clearPromotionList has run on the product.
        mProductInfo.clearPromotionList();
        if(mProductInfo.promotion_range_list != null) {
            for (int i = 0; i < mProductInfo.promotion_range_list.size(); i++) {
                // Empty descriptions produce null and are skipped.
                TextView tagText = createPromotionTag(mProductInfo.promotion_range_list.get(i).promotion_desc);
                if (tagText != null) {
                    mPromotionLayout.addView(tagText);
                }
            }
        }

        // The non-self label appears only for non-self products, and only when the online config
        // enables it.
        if(!mProductInfo.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            mPromotionLayout.addView(createPromotionTag(mProductInfo.getIsSelfStr()));
        }
    }

    /**
     * Returns null for null or empty content; otherwise it returns a styled 10sp tag with 5dp side
     * padding and 10dp-rounded corners.
     */
    private TextView createPromotionTag(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        TextView tagText = new TextView(getContext());
        tagText.setTextSize(10);
        tagText.setPadding(UiUtils.dpToPx(5f), 0, UiUtils.dpToPx(5f), 0);
        tagText.setTextColor(mMainColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(10f));
        // Alpha 38 of 255, about 15%, gives a light tint of the text colour; for example
        // 0xFF00A9A4 becomes 0x2600A9A4.
        drawable.setColor(Color.argb(38, Color.red(mMainColor), Color.green(mMainColor), Color.blue(mMainColor)));
        tagText.setBackgroundDrawable(drawable);
        tagText.setText(content);
        return tagText;
    }

    @Override
    public void onClick(View v) {
        // Uses the id of the product from the most recent bindProduct.
        ActivityLauncher.openProductDetail(getContext(), this.mProductInfo.id);
    }
}
