/*
 * Renders one product as a large-picture row in an owner-brand module and opens the product's
 * detail page when tapped. The constructor inflates the layout and binds the child views.
 * setMainColor recolours the price texts and the buy-now background. bindModule takes the first
 * entry of the module's data, fills every child view from its product through bindProduct, then
 * sizes the divider. The bound product is kept in mProductInfo, which bindProduct, the promotion
 * helpers and onClick all read, so bindModule must run before a click. Promotion tags take
 * mMainColor when they are built, so call setMainColor before bindModule if the tags should match
 * the new colour.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OwnerBrandModuleInfo;
import com.mia.miababy.module.product.list.ProductMarkView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

public class OwnerBrandBigPicProductItemView extends LinearLayout implements View.OnClickListener {

    /**
     * These child views are assigned by ButterKnife.bind in the constructor from the inflated
     * layout, and they stay null until that call.
     */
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
    TextView mCommission;
    LinearLayout priceContainer;
    TextView buyNow;
    View mDivider;
    TextView mDiscountText;

    /**
     * Product from the last bind, and null until bindModule runs; onClick reads its id.
     */
    private MYProductInfo mProductInfo;
    /**
     * Theme colour for the prices, the buy-now background and the promotion tags; the same value
     * is passed to parseColor as the fallback.
     */
    private int mMainColor = 0xFF00A9A4;

    public OwnerBrandBigPicProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_big_pic_product_item, this);
        ButterKnife.bind(this);
        // The whole row is clickable and leads to the product detail page.
        this.setOnClickListener(this);
        // Promotion tags are kept to one line with 3dp between them.
        this.mPromotionLayout.setMaxLines(1);
        this.mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3f));
    }

    public void setMainColor(String color) {
        // A colour string that cannot be parsed falls back to the default theme colour, so
        // mMainColor always holds a usable ARGB value.
        this.mMainColor = AppUtils.parseColor(color, 0xFF00A9A4);
        this.mSalePrice.setTextColor(this.mMainColor);
        this.mDiscountText.setTextColor(this.mMainColor);

        // Radii come in x,y pairs ordered top-left, top-right, bottom-right, bottom-left. From
        // Lollipop on only the top-left corner gets 5dp, while older versions also round the
        // bottom-right corner.
        GradientDrawable bgSelector = new GradientDrawable();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bgSelector.setCornerRadii(new float[] {UiUtils.dpToPx(5f), UiUtils.dpToPx(5f), 0, 0, UiUtils.dpToPx(5f), UiUtils.dpToPx(5f), 0, 0});
        }else {
            bgSelector.setCornerRadii(new float[] {UiUtils.dpToPx(5f), UiUtils.dpToPx(5f), 0, 0, 0, 0, 0, 0});
        }
        bgSelector.setColor(this.mMainColor);

        this.buyNow.setBackgroundDrawable(bgSelector);
    }

    /**
     * Precondition: data is non-null and holds at least one entry, because only entry 0 is read
     * and its item_info is bound as the product.
     */
    public final void bindModule(OwnerBrandModuleInfo moduleInfo) {
        MYProductInfo product = moduleInfo.data.get(0).item_info;
        int spaceLineWidth = moduleInfo.modular_spacing;
        this.bindProduct(product);
        // modular_spacing sets the divider height: 1 gives 1dp, 2 gives 10dp, and any other value
        // gives 0, which hides the divider. The height is written straight into the existing
        // layout params.
        switch (spaceLineWidth) {
            case 1:
                this.mDivider.getLayoutParams().height = UiUtils.dpToPx(1f);
                break;
            case 2:
                this.mDivider.getLayoutParams().height = UiUtils.dpToPx(10f);
                break;
            default:
                this.mDivider.getLayoutParams().height = 0;
        }

    }

    /**
     * Fills every product field in turn and finishes with the promotion tags, so the tags see the
     * product stored on the first line.
     */
    private void bindProduct(MYProductInfo product) {
        this.mProductInfo = product;

        ImageHelper.display(this.mProductInfo.getFirstPic(), this.mProductImage);

        // The sold-out badge gives way to the open-soon badge, so at most one of the two is
        // visible.
        this.mSoldOut.setVisibility(this.mProductInfo.isSoldOut() && !this.isOpenSoon() ? VISIBLE : GONE);
        this.mOpenSoon.setVisibility(this.isOpenSoon()? VISIBLE : GONE);

        this.mMarks.setMark(product.customMark, product.getFirstSign());

        // The colour-count box is hidden when colour_nums is null or empty.
        this.mColorNumContainer.setVisibility(TextUtils.isEmpty(this.mProductInfo.colour_nums) ? GONE : VISIBLE);
        this.mColorNum.setText(this.mProductInfo.colour_nums);

        // A non-empty brand name and a space go in front of the product name: brand "A" with name
        // "B" gives "A B", and with no brand the result is just "B".
        StringBuilder namess = new StringBuilder();
        if (this.mProductInfo.brand != null && !TextUtils.isEmpty(this.mProductInfo.brand.name)) {
            namess.append(this.mProductInfo.brand.name);
            namess.append(" ");
        }
        namess.append(this.mProductInfo.name);
        this.mProductName.setText(namess.toString());

        this.mNameAdded.setText(product.name_added);

        this.mDiscountText.setText(product.discount_text);
        // A discount product shows its discount price as given. Any other product shows "¥" plus
        // the sale price, with the span from index 0 to 1 (the symbol) set to 12sp; for example
        // "¥59" has only "¥" shrunk.
        if (this.mProductInfo.isShowDiscount()) {
            this.mSalePrice.setText(this.mProductInfo.getDiscountPrice());
        } else {
            this.mSalePrice.setText(new SpanUtils.SpannableBuilder("¥" + this.mProductInfo.getSalePrice(), 0, 1).setAbsoluteSize(UiUtils.spToPx(12f)).build());
            // The down tag is shown only when status equals 3.
            this.mDownTagTextView.setVisibility(this.mProductInfo.status == 3 ? VISIBLE : GONE);
        }

        // Secondary price line: with a discount it shows the plain sale price in grey. Otherwise a
        // plus member with a non-empty extend_f sees its decoded text in the plus colour, and
        // everyone else sees the market price struck through in grey.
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

        // Tags are rebuilt last, using the current mMainColor.
        this.updatePromotionLayout();
    }

    private boolean isOpenSoon(){
        return this.mProductInfo.isOpenSoon();
    }

    /**
     * Clears the row, then adds tags in a fixed order: the self-run label, special_self_label,
     * business_mode, each promotion description, and finally the non-self label for non-self
     * products when the online config enables it.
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
                TextView tagText = createPromotionTag(mProductInfo.promotion_range_list.get(i).promotion_desc);
                // Empty descriptions produce null and are skipped here.
                if (tagText != null) {
                    mPromotionLayout.addView(tagText);
                }
            }
        }

        if(!mProductInfo.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            mPromotionLayout.addView(createPromotionTag(mProductInfo.getIsSelfStr()));
        }
    }

    /**
     * Returns null for null or empty content. Otherwise it builds a 10sp tag in mMainColor with
     * 5dp side padding, on a 10dp-rounded background of the same colour at alpha 38 of 255, about
     * 15% opacity.
     */
    private TextView createPromotionTag(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        TextView tagText = new TextView(getContext());
        tagText.setPadding(UiUtils.dpToPx(5f), 0, UiUtils.dpToPx(5f), 0);
        tagText.setTextSize(10);
        tagText.setTextColor(mMainColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(10f));
        drawable.setColor(Color.argb(38, Color.red(mMainColor), Color.green(mMainColor), Color.blue(mMainColor)));
        tagText.setBackgroundDrawable(drawable);
        tagText.setText(content);
        return tagText;
    }

    @Override
    public void onClick(View v) {
        // Opens the detail page for the product from the last bindModule.
        ActivityLauncher.openProductDetail(getContext(), mProductInfo.id);
    }
}
