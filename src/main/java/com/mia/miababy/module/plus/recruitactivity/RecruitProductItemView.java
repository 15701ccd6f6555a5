/*
 * Renders one product card in a recruit activity list and handles its clicks. bindProduct stores
 * the product and fills the image, sold-out and coming-soon marks, colour count, brand-plus-name
 * title, price and tags; the click and share handlers then read that stored product. Tapping the
 * card opens the product's URL if it has one, otherwise its detail page by id, and the share icon
 * opens a dialog whose callbacks share the product's share_info.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.content.Context;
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
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.list.ProductMarkView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;

public class RecruitProductItemView extends LinearLayout implements View.OnClickListener, ShareDialog.OnShareClickListener {
    SimpleDraweeView mProductImage;
    ProductMarkView mMarks;
    TextView mDownTagTextView;
    ImageView mSoldOut;
    TextView mOpenSoon;
    FrameLayout imageContainer;
    TextView mColorNum;
    LinearLayout mColorNumContainer;
    TextView mProductName;
    TextView mSalePrice;
    FlowLayout mPromotionLayout;
    ImageView mShare;
    TextView mPreDesc;

    private MYProductInfo mProduct;

    public RecruitProductItemView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.plus_recruit_product, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
        this.mShare.setOnClickListener(this);

        // Tags are kept to one line with 3dp spacing between them.
        this.mPromotionLayout.setMaxLines(1);
        this.mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3f));
    }

    public final void bindProduct(MYProductInfo product) {
        // Null leaves the previous product and views in place.
        if (product == null) {
            return;
        }

        this.mProduct = product;
        ImageHelper.display(product.getFirstPic(), this.mProductImage);
        // Coming soon takes precedence: a sold-out product that is also coming soon shows only the
        // coming-soon mark.
        this.mSoldOut.setVisibility(this.mProduct.isSoldOut() && !this.isOpenSoon() ? View.VISIBLE : View.GONE);
        this.mOpenSoon.setVisibility(this.isOpenSoon() ? View.VISIBLE : View.GONE);
        this.mMarks.setMark(product.customMark, product.getFirstSign());
        this.mColorNumContainer.setVisibility(TextUtils.isEmpty(this.mProduct.colour_nums) ? View.GONE : View.VISIBLE);
        this.mColorNum.setText(this.mProduct.colour_nums);
        StringBuilder builder = new StringBuilder();
        // Brand name and a space go before the product name when present, so brand "A" with name
        // "B" gives "A B".
        if (this.mProduct.brand != null && !TextUtils.isEmpty(this.mProduct.brand.name)) {
            builder.append(this.mProduct.brand.name);
            builder.append(" ");
        }

        builder.append(this.mProduct.name);
        this.mProductName.setText(builder.toString());
        // The span from 0 to 1 covers only the leading ¥ sign, which is drawn at 12sp.
        CharSequence priceText = (new SpanUtils.SpannableBuilder("\u00a5" + this.mProduct.getSalePrice(), 0, 1)).setAbsoluteSize(UiUtils.spToPx(12f)).build();
        this.mSalePrice.setText(priceText);
        this.mDownTagTextView.setVisibility(this.mProduct.status == 3 ? View.VISIBLE : View.GONE);
        this.refreshPromotionTags();
        this.mPreDesc.setVisibility(TextUtils.isEmpty(this.mProduct.pre_desc) ? View.GONE : View.VISIBLE);
        this.mPreDesc.setText(this.mProduct.pre_desc);
    }

    private boolean isOpenSoon() {
        return this.mProduct.isOpenSoon();
    }

    private void refreshPromotionTags() {
        // Old views are removed first so rebinding a recycled card does not stack tags.
        this.mPromotionLayout.removeAllViews();
        // Tag order: self label, special label, business mode, promotions, then the non-self label
        // when online config allows it.
        if (mProduct.isSelf()) {
            mPromotionLayout.addView(createTagView(mProduct.getIsSelfStr()));
        }

        if (!TextUtils.isEmpty(mProduct.special_self_label)) {
            mPromotionLayout.addView(createTagView(mProduct.special_self_label));
        }

        if (!TextUtils.isEmpty(mProduct.business_mode)) {
            mPromotionLayout.addView(createTagView(mProduct.business_mode));
        }

        mProduct.clearPromotionList();
        if (mProduct.promotion_range_list != null) {
            TextView view;
            for (int i = 0; i < mProduct.promotion_range_list.size(); i++) {
                view = createTagView(mProduct.promotion_range_list.get(i).promotion_desc);
                // createTagView returns null for empty text, so promotions without a description
                // are skipped.
                if (view != null) {
                    mPromotionLayout.addView(view);
                }
            }
        }

        // Non-self products get the same getIsSelfStr tag, but last and only when the online
        // config enables it.
        if (!mProduct.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            mPromotionLayout.addView(createTagView(mProduct.getIsSelfStr()));
        }
    }

    private TextView createTagView(String text) {
        // Returns null for null or empty text.
        if (TextUtils.isEmpty(text))
            return null;
        TextView view = new TextView(getContext());
        // 9sp text with 2dp by 0.5dp padding and a 0.5dp rounded outline in the text colour.
        view.setTextSize(9);
        view.setPadding(UiUtils.dpToPx(2.0f), UiUtils.dpToPx(0.5f), UiUtils.dpToPx(2.0f), UiUtils.dpToPx(0.5f));
        view.setTextColor(0xFFFF6587);

        GradientDrawable dr = new GradientDrawable();
        dr.setCornerRadius(UiUtils.dpToPx(2));
        dr.setStroke(UiUtils.dpToPx(0.5f), 0xFFFF6587);
        view.setBackgroundDrawable(dr);
        view.setText(text);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == this.mShare) {
            ShareDialog dialog = new ShareDialog(this.getContext());
            dialog.setOnShareClickListener(this);
            dialog.show();
        } else {
            // An empty product url falls back to opening the detail page by product id.
            if (TextUtils.isEmpty(this.mProduct.url)) {
                ActivityLauncher.openProductDetail(this.getContext(), this.mProduct.id);
            } else {
                ActivityLauncher.openUrl(this.getContext(), this.mProduct.url);
            }
        }
    }

    @Override
    public void onShareToWechatClick() {
        // Nothing is shared until a product has been bound.
        if (this.mProduct == null) {
            return;
        }
        // The boolean is false here and true in onShareToMomentsClick; both pass the same
        // share_info.
        ShareHelper.shareWebViewImage(this.mProduct.share_info, false);
    }

    @Override
    public void onShareToMomentsClick() {
        if (this.mProduct == null) {
            return;
        }
        ShareHelper.shareWebViewImage(this.mProduct.share_info, true);
    }
}
