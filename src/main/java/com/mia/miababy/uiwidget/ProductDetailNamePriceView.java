/*
 * Renders the name, price, origin-country and mark area of a product detail page from a MYProduct
 * passed to setData. setData stores the product, and refreshView copies its product info into
 * mProductInfo. The country, price, mark, name and suite sections are then redrawn in turn, each
 * reading that shared field and toggling views cached once in findViews. The layout is inflated in
 * the constructor, so those lookups succeed before any refresh runs.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MYSpuInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品详情商品名称、价格区域
 *
 */
public class ProductDetailNamePriceView extends FrameLayout implements View.OnClickListener {

    /**
     * Exclusive-exclusive flags mean text inserted right before or after the enlarged digits does
     * not pick up the larger size.
     */
    private static final int SPAN_FLAGS = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    private SocialView mName;
    private MiaTextView mNameAdded;
    private TextView mSalePrice;
    private TextView mMarketPrice;
    private View mSuiteBuy;
    private View mSuitePrice;
    private View mPriceArea;
    private View mPriceBottomGap;
    private View mSuitesView;
    private LinearLayout mSuiteContainer;
    private TextView mOutletRemain;
    private MYProduct mProduct;
    private MYProductInfo mProductInfo;
    private SimpleDraweeView mProductFlagImageView;
    private TextView mProductCountyDesc;
    private LinearLayout mProductCountyContainer;

    public ProductDetailNamePriceView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this FrameLayout itself and caches the child views. Both must
     * happen before setData, since every refresh step reads the cached fields.
     */
    public ProductDetailNamePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(context, R.layout.product_detail_name_price_view, this);
        this.findViews();
    }

    private void findViews() {
        mProductCountyContainer = (LinearLayout) findViewById(R.id.product_detail_product_county_container_layout);
        mProductFlagImageView = (SimpleDraweeView) findViewById(R.id.product_detail_product_county_image);
        mProductCountyDesc = (TextView) findViewById(R.id.product_detail_product_county_desc);
        mName = (SocialView) findViewById(R.id.name);
        mNameAdded = (MiaTextView) findViewById(R.id.name_added);
        mOutletRemain = (TextView) findViewById(R.id.outlet_remain);
        mSalePrice = (TextView) findViewById(R.id.product_price);
        mMarketPrice = (TextView) findViewById(R.id.product_market_price);
        mSuiteBuy = findViewById(R.id.suite_buy);
        mSuitePrice = findViewById(R.id.suite_price);
        mPriceArea = findViewById(R.id.price_area);
        mPriceBottomGap = findViewById(R.id.price_bottom_gap);
        mSuitesView = this.findViewById(R.id.suites_view);
        mSuiteContainer = (LinearLayout) this.findViewById(R.id.suite_linear);
    }

    /**
     * Maps a mark type code to its prelaid TextView and tints its background; types 1, 2, 3, 5 and
     * 6 have views, and any other code yields null. The cast needs each mark background to be a
     * GradientDrawable, and the tint is reapplied on every call.
     */
    private TextView getMarkByType(int type) {
        TextView view = null;
        switch (type){
            case 1:
                view = (TextView) this.findViewById(R.id.product_detail_lottery_mark);
                ((GradientDrawable)view.getBackground()).setColor(UiUtils.getColor(R.color.product_mark_lottery));
                break;
            case 2:
                view = (TextView) this.findViewById(R.id.product_detail_presell_mark);
                ((GradientDrawable)view.getBackground()).setColor(UiUtils.getColor(R.color.product_mark_presell));
                break;
            case 3:
                view = (TextView) this.findViewById(R.id.product_detail_vip_mark);
                ((GradientDrawable)view.getBackground()).setColor(UiUtils.getColor(R.color.product_mark_vip));
                break;
            case 5:
                view = (TextView) this.findViewById(R.id.product_detail_new_mark);
                ((GradientDrawable)view.getBackground()).setColor(UiUtils.getColor(R.color.product_mark_new));
                break;
            case 6:
                view = (TextView) this.findViewById(R.id.product_detail_international_mark);
                ((GradientDrawable)view.getBackground()).setColor(UiUtils.getColor(R.color.product_mark_international));
                break;
        }
        return view;
    }

    /**
     * Hides each of the five mark views so marks from an earlier product do not stay visible after
     * a new setData.
     */
    private void hideAllMark() {
        this.findViewById(R.id.product_detail_presell_mark).setVisibility(GONE);
        this.findViewById(R.id.product_detail_lottery_mark).setVisibility(GONE);
        this.findViewById(R.id.product_detail_vip_mark).setVisibility(GONE);
        this.findViewById(R.id.product_detail_new_mark).setVisibility(GONE);
        this.findViewById(R.id.product_detail_international_mark).setVisibility(GONE);
    }

    public void onEventLogin() {

    }

    /**
     * A null product leaves the current display untouched, because refreshView then skips every
     * section.
     */
    public void setData(MYProduct data) {
        this.mProduct = data;
        this.refreshView();
    }

    private void refreshCounty() {
        // The flag and description are shown only when country info exists; otherwise the whole
        // container is hidden, so an empty flag row never appears.
        if (mProductInfo != null && mProductInfo.countyInfo != null) {
            ImageLoader.display(mProductInfo.countyInfo.flag_url, mProductFlagImageView);
            mProductCountyDesc.setText(TextUtils.isEmpty(mProductInfo.countyInfo.getCountyDesc()) ? "" : mProductInfo.countyInfo.getCountyDesc());
            mProductCountyContainer.setVisibility(View.VISIBLE);
        } else {
            mProductCountyContainer.setVisibility(View.GONE);
        }
    }

    private void refreshMarkArea() {

        // Resetting first means the loop only has to turn on the marks present in the current
        // list.
        hideAllMark();

        if(mProductInfo.item_sign_lists == null || mProductInfo.item_sign_lists.size() == 0)
            return ;

        for (MYProductMark mark : mProductInfo.item_sign_lists) {
            // Marks failing isLegalType are skipped and never shown.
            if (!mark.isLegalType())
                continue;

            final TextView markByType = this.getMarkByType(mark.type);
            if(markByType == null)
                return;

            markByType.setText(mark.name);

            // Line count is known only after layout, so the check is posted to run after
            // measuring; a mark whose text wraps past one line is then hidden again.
            markByType.post(new Runnable() {
                @Override
                public void run() {
                    if (markByType.getLineCount() > 1) {
                        markByType.setVisibility(GONE);
                    }
                }
            });

            // Made visible right away; the posted check runs later and may undo this.
            markByType.setVisibility(VISIBLE);
        }
    }

    private void refreshName() {
        // The brand name gets a separating space only when it is non-empty, e.g. brand "A" and
        // name "B" give "A B", while a missing brand gives just "B".
        MYBrand brand = mProductInfo.getBrand();
        String brandName = brand != null ? brand.name : null;
        if (TextUtils.isEmpty(brandName)) {
            brandName = "";
        }
        String name = brandName.concat(brandName.isEmpty() ? "" : " ").concat(mProductInfo.name);
        mName.setText(name);

        // With an empty name_added this block is skipped, and the view keeps its previous
        // visibility and text.
        if (!TextUtils.isEmpty(mProductInfo.name_added)) {
            if (mProduct.shop_info == null) {
                mNameAdded.setLines(1);
                mNameAdded.setTextColor(UiUtils.getColor(R.color.brown_l1));
            } else {
                mNameAdded.setTextColor(UiUtils.getColor(R.color.gray));
            }

            // Without shop info the extra text is shown only if it has at most 22 characters, so
            // 23 characters hide it; with shop info any length shows.
            if (!TextUtils.isEmpty(mProductInfo.name_added) &&
                    (mProduct.shop_info != null || mProductInfo.name_added.length() <= 22)) {
                mNameAdded.setVisibility(VISIBLE);
            } else {
                mNameAdded.setVisibility(GONE);
            }

            mNameAdded.setText(TextUtils.isEmpty(mProductInfo.name_added) ? "" : mProductInfo.name_added);
        }
    }

    /**
     * Builds the sale price from the price prefix string plus getSalePrice and enlarges only the
     * first run of digits. For a price text "128.50" and a digit-free prefix, only 128 gets the
     * larger size.
     */
    private void refreshPrice() {
        String price = ResourceStrings.getString(R.string.price) + mProductInfo.getSalePrice();

        SpannableString spannable = new SpannableString(price);

        Matcher matcher = Pattern.compile("\\d+").matcher(price);
        if(matcher.find()) {
            int sp = getResources().getDimensionPixelSize(R.dimen.product_price_font_size);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(sp);
            spannable.setSpan(span, matcher.start(), matcher.end(), SPAN_FLAGS);
        }

        mSalePrice.setText(spannable);
        mMarketPrice.setText("¥" + mProductInfo.getMarketPrice());
        // The market price row appears only for a positive market_price; zero or a negative value
        // hides it.
        mMarketPrice.setVisibility(mProductInfo.market_price > 0 ? VISIBLE : GONE);

        mProductInfo.getDiscount();

        //是否可单独购买或已售完
        boolean canBeSoldAlone = mProductInfo.canBeSoldAlone() || mProductInfo.isSoldOut();

        //是否是套装
        boolean isSuite = mProductInfo.isSpu();

        //是否是虚拟商品
        boolean isVirtualProduct = mProductInfo.isVirtualProduct();

        // Virtual products always show the plain price area and neither suite control, ignoring
        // the sold-alone and suite flags.
        if(isVirtualProduct) {
            mPriceArea.setVisibility(VISIBLE);
            mSuiteBuy.setVisibility(GONE);
            mSuitePrice.setVisibility(GONE);
            return ;
        }

        // Price area and suite-buy entry are mutually exclusive: one is visible exactly when the
        // other is gone.
        mPriceArea.setVisibility(canBeSoldAlone ? VISIBLE : GONE);
        mSuiteBuy.setVisibility(canBeSoldAlone ? GONE : VISIBLE);
        mSuitePrice.setVisibility(isSuite ? VISIBLE : GONE);
    }

    /**
     * Lists the suites that include this product only when the product itself is not a suite and
     * spu_lists is non-empty; when there is nothing to list, the bottom gap is shown instead.
     */
    private void refreshSuites() {
        boolean isSuite = mProductInfo.isSpu();
        mProductInfo.canBeSoldAlone();
        ArrayList<MYSpuInfo> suites = mProductInfo.spu_lists;
        boolean hasSuite = !isSuite && null != suites && !suites.isEmpty();
        mSuitesView.setVisibility(hasSuite ? VISIBLE : GONE);
        mPriceBottomGap.setVisibility(hasSuite ? GONE : VISIBLE);
        if(hasSuite) {
            // Cleared before adding so that repeated setData calls do not stack suite rows.
            mSuiteContainer.removeAllViews();
            // hasSuite requires isSpu() to be false, so this picks Big unless isSpu() answers
            // differently on this second call.
            MYSpuInfo.SuiteStyle suiteStyle = mProductInfo.isSpu() ? MYSpuInfo.SuiteStyle.Suite : MYSpuInfo.SuiteStyle.Big;
            for(int i = 0; i< suites.size() ; i++){
                ProductDetailSuiteView suiteView = new ProductDetailSuiteView(this.getContext(), suiteStyle);
                suiteView.setData(suites.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each suite row gets a 20dp top margin, the first one included.
                layoutParams.topMargin = UiUtils.dpToPx(20);
                mSuiteContainer.addView(suiteView, layoutParams);
            }
        }
    }

    private void refreshView() {
        // mProductInfo is replaced first because each refresh step reads it. refreshPrice,
        // refreshMarkArea, refreshName and refreshSuites use it without a null check, so
        // mProduct.product must be non-null.
        if(mProduct != null) {
            mProductInfo = mProduct.product;
            refreshCounty();
            refreshPrice();
            refreshMarkArea();
            refreshName();
            refreshSuites();
        }
    }

    /**
     * Redraws only the price, name and marks from the current mProductInfo and hides the outlet
     * count and suite list. It relies on an earlier setData to have filled mProductInfo.
     */
    private void refreshVirtualProductView() {
        if(mProductInfo != null) {
            refreshPrice();
            refreshName();
            refreshMarkArea();
            mOutletRemain.setVisibility(GONE);
            mSuitesView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
