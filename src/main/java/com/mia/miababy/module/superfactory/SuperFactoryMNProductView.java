/*
 * Shows one product as a vertical card with image, name, a sale price whose currency sign is
 * resized, either a commission text or a struck-out market price, and one row of promotion tags.
 * The constructor inflates the item layout, binds its views and sizes the image and bottom block
 * from the screen width. setData then fills the views from an MYProductInfo and keeps it, so a
 * click on the card opens that product's detail page.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

import java.util.ArrayList;

public class SuperFactoryMNProductView extends LinearLayout implements View.OnClickListener{

    /**
     * These view fields are assigned by ButterKnife.bind in the constructor, through
     * SuperFactoryMNProductView_ViewBinding, and stay null until then.
     */
    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mSalePrice;
    DeleteLineTextView mOrigalPrice;
    LinearLayout mBottomLayout;
    FlowLayout mTagLayout;
    TextView mCommissionView;

    /**
     * Last product passed to setData; onClick does nothing while it is null.
     */
    private MYProductInfo product;

    public SuperFactoryMNProductView(Context context) {
        this(context, null);
    }

    public SuperFactoryMNProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFactoryMNProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.super_factory_mn_product_item, this);
        // Binding must come after inflate, because the ids it looks up exist only once the layout
        // has been added to this view.
        ButterKnife.bind(this);

        mTagLayout.setMaxLines(1);
        mTagLayout.setHorizontalSpacing(UiUtils.dpToPx(3f));
        this.setOnClickListener(this);

        // Three cards share the screen width after 34dp of margins. At 1080px wide and 3x density
        // this gives (1080 - 102) / 3 = 326px, with integer division dropping the remainder.
        int imageSize = (UiUtils.getScreenWidth() - UiUtils.dpToPx(34f)) / 3;

        LayoutParams imageParams = new LayoutParams(imageSize, imageSize);
        mProductImage.setLayoutParams(imageParams);

        LayoutParams bottomParams = (LayoutParams) mBottomLayout.getLayoutParams();
        bottomParams.width = imageSize;
        // The text block under the image is as wide as the image and a fixed 67dp tall.
        // SuperFactoryMNView adds the same 67dp to each item's height when it sizes its banner.
        bottomParams.height = UiUtils.dpToPx(67f);
        mBottomLayout.setLayoutParams(bottomParams);

    }

    /**
     * info must not be null, since its fields are read without a check.
     */
    public void setData(final MYProductInfo info){

        this.product = info;

        // Both a null and an empty pic list are skipped before reading get(0).
        if(info.pic != null && !info.pic.isEmpty()){
            // With no picture, display is not called, so any image set by an earlier setData
            // stays.
            ImageHelper.display(info.pic.get(0), mProductImage);
        }

        mProductName.setText(info.name);

        String salePrice = "¥".concat(info.getSalePrice());
        // The span covers index 0 to 1, the currency sign only, and gives it absolute size 24. For
        // example, "¥59" keeps "59" at the TextView's own size.
        SpannableString spannable = new SpanUtils.SpannableBuilder(salePrice, 0, 1)
                .setAbsoluteSize(24)
                .build();

        mSalePrice.setText(spannable);


        // Plus members with a non-empty extend_f see its decoded text in place of the market
        // price. Everyone else gets the market price and a hidden commission view. Each branch
        // sets both visibilities, so a second setData cannot leave both views shown.
        if(UserSession.isPlusMember() && !TextUtils.isEmpty(info.extend_f)) {

            mCommissionView.setVisibility(View.VISIBLE);
            mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(info.extend_f));
            mOrigalPrice.setVisibility(View.GONE);

        }else{
            mCommissionView.setVisibility(View.GONE);
            mOrigalPrice.setVisibility(View.VISIBLE);
            mOrigalPrice.setText(info.getMarketPrice());

        }

        // Reads the tags from the stored product, which is the same object as info.
        setLabels(product.promotion_range_list);
    }

    /**
     * Rebuilds the tag row with as few new views as it can: existing children are reused by index,
     * missing ones are created and extras are removed. A null or empty list empties the row.
     */
    private void setLabels(ArrayList<ListPromotionInfo> promotion_range_list) {

        if(promotion_range_list != null && !promotion_range_list.isEmpty()) {

            int childCount = mTagLayout.getChildCount();
            int desc_count = promotion_range_list.size();

            // reuse existing label views, create the missing ones
            for(int i=0; i<desc_count; i++) {
                TextView labelView;
                if(i < childCount) {
                    labelView = (TextView) mTagLayout.getChildAt(i);

                }else{
                    labelView = new TextView(getContext());
                    labelView.setTextSize(9);
                    int h_padding = UiUtils.dpToPx(4);
                    labelView.setPadding(h_padding, 0, h_padding, 0);
                    labelView.setTextColor(UiUtils.getColor(R.color.app_color));
                    labelView.setBackgroundResource(R.drawable.bg_btn_mn_tag_bg);
                    labelView.setMaxLines(1);
                    mTagLayout.addView(labelView);

                }
                ListPromotionInfo promotion = promotion_range_list.get(i);
                // A null element gets empty text instead of reading its promotion_desc.
                labelView.setText(promotion == null ? "" : promotion.promotion_desc);
                // The tag holds the promotion itself, or an empty string for a null entry, so
                // readers of the tag never get null.
                labelView.setTag(promotion == null ? "" : promotion);

            }
            // Drops children past the list length. For example, 5 old tags and 2 promotions remove
            // 3 views starting at index 2; when the row has grown, 0 are removed.
            mTagLayout.removeViews(desc_count, mTagLayout.getChildCount() - desc_count);
        }else{
            mTagLayout.removeAllViews();
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks made before the first setData.
        if(product != null){
            ActivityLauncher.openProductDetail(getContext(), product.id);
        }

    }
}
