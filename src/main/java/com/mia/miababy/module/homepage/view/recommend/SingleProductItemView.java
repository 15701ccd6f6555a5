/*
 * Renders a single-product card from cardInfo.single_product_card: image, name, rating or
 * recommendation line, country and brand, price with plus-member commission, promotion range,
 * self-operated badge and up to three tag labels. bindData returns early and leaves the previous
 * content when the card or its productInfo is null. onClick routes taps by view id. The look-same
 * button fetches similar items, and SameItemCallback handles the response. A tag label starts a
 * search for its text, and any other view opens the product detail. SameItemCallback writes back
 * into the card's SamePage and isHaveSame fields and calls updateLookSameButton, so that state
 * stays with the card data across rebinds.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.dto.HomeRecommendSameItemDTO;
import com.mia.miababy.model.HomeRecommendSingleProductInfo;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendProductItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class SingleProductItemView extends HomeRecommendCardBaseView implements View.OnClickListener{
    private HomeRecommendSingleProductInfo singleProductInfo;
    private MYProductInfo productInfo;
    private MYProductDetailBrandExtendInfo brandExtendInfo;
    private MYProductRate productRate;
    private ArrayList<String> tagList;

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView rateView;
    private View countryBrandLayout;
    private SimpleDraweeView countryIcon;
    private TextView countryBrandName;

    private TextView selfSaveText;
    private TextView commissionView;
    private TextView priceView;
    private TextView discountView;
    private TextView lookSameView;
    /**
     * Receives similar items from SameItemCallback, which reads it directly; it must be set
     * through setListener before the look-same button is tapped.
     */
    NewRecommendProductItemView.ProductItemListener listener;

    private TextView[] attributeLabels;
    /**
     * Number of tag label views. Their ids are resolved by name as product_attribute_label_0 to
     * _2, so this count must match the layout and the onClick cases.
     */
    private static int MAX_LABEL_COUNT = 3;

    public SingleProductItemView(Context context) {
        this(context, null);
    }

    public SingleProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.home_recommend_single_product_view, this);

        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image_view);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.rateView = (TextView) this.findViewById(R.id.product_rate);
        this.countryBrandLayout = this.findViewById(R.id.country_brand_layout);
        this.countryIcon = (SimpleDraweeView)this.findViewById(R.id.country_icon);
        this.countryBrandName = (TextView) this.findViewById(R.id.country_brand_name);

        this.selfSaveText = (TextView) this.findViewById(R.id.self_save_text);
        this.commissionView = (TextView) this.findViewById(R.id.commission_proportion);
        this.priceView = (TextView) this.findViewById(R.id.product_price);
        this.discountView = (TextView) this.findViewById(R.id.product_discount);
        this.lookSameView = (TextView) this.findViewById(R.id.look_same_view);

        this.attributeLabels = new TextView[MAX_LABEL_COUNT];
        for (int i = 0 ;i < this.attributeLabels.length; i++) {
            // Ids are resolved from the built name; for example, i = 1 looks up
            // product_attribute_label_1.
            this.attributeLabels[i] = (TextView) this.findViewById(UiUtils.getIdByName("product_attribute_label_" + i));
            this.attributeLabels[i].setOnClickListener(this);
        }
        this.setOnClickListener(this);
        this.lookSameView.setOnClickListener(this);
    }

    @Override
    protected final void bindData() {
        this.singleProductInfo = this.cardInfo.single_product_card;
        if (this.singleProductInfo == null) return;

        this.productInfo = this.singleProductInfo.productInfo;
        if (this.productInfo == null) return;

        this.productRate = this.singleProductInfo.productRate;
        this.brandExtendInfo = this.singleProductInfo.brand_extend_info;
        this.tagList = this.singleProductInfo.tag_list;

        if (this.productInfo != null) {
            ImageHelper.display(this.productInfo.getFirstPic(), this.productImage);
            this.nameView.setText(this.productInfo.name);

            // The line is hidden only when there is neither a rating nor name_added; a rating
            // takes precedence over the recommendation text.
            this.rateView.setVisibility(this.productRate == null && TextUtils.isEmpty(this.productInfo.name_added) ? GONE : VISIBLE);
            if (this.productRate != null) {
                this.rateView.setText(ResourceStrings.getString(R.string.homepage_rate_text, this.productRate.content));
            } else {
                this.rateView.setText(ResourceStrings.getString(R.string.homepage_mia_recommend, this.productInfo.name_added));
            }

            this.priceView.setText("¥" + this.productInfo.getSalePrice());
            // extend_f is decoded here. Only plus members see the result as commission text, and
            // an empty result hides the commission view for them.
            String decodeF = CryptoUtils.decodeWithPrefixChecked(this.productInfo.extend_f);
            if(UserSession.isPlusMember()){
                this.priceView.setTextColor(0xff222222);
                this.commissionView.setVisibility(TextUtils.isEmpty(decodeF) ? GONE : VISIBLE);
                this.commissionView.setText(decodeF);
            }else {
                this.priceView.setTextColor(0xffe93481);
            }
            // Both visibility and text follow promotion_range, so an empty range hides the
            // discount view.
            this.discountView.setVisibility(TextUtils.isEmpty(this.productInfo.promotion_range) ? GONE : VISIBLE);
            this.discountView.setText(this.productInfo.promotion_range);
            // Reflects isHaveSame, which SameItemCallback sets to 1 after an empty reply.
            this.updateLookSameButton();
        }

        if (this.productInfo.countyInfo != null) {
            ImageHelper.display(this.productInfo.countyInfo.flag_url, this.countryIcon);

            // The brand name is appended only when brandExtendInfo is present.
            String countryBrandText = this.productInfo.countyInfo.brand_belong
                    + (this.brandExtendInfo != null ? " | " + this.brandExtendInfo.chinese_name : "");
            this.countryBrandName.setText(countryBrandText);
            this.countryBrandLayout.setVisibility(VISIBLE);
            this.countryBrandName.setVisibility(VISIBLE);
            this.countryIcon.setVisibility(VISIBLE);
        }else {
            this.countryBrandLayout.setVisibility(GONE);
            this.countryBrandName.setVisibility(GONE);
            this.countryIcon.setVisibility(GONE);
        }

        if (this.productInfo.isSelf()) {
            this.selfSaveText.setBackgroundResource(R.drawable.product_self_bg);
            this.selfSaveText.setTextColor(0xffd9849a);
        } else {
            this.selfSaveText.setBackgroundResource(R.drawable.product_non_self_bg);
            this.selfSaveText.setTextColor(0xffc2c2c2);
        }
        // Self-operated products always show the badge; other products show it only when the
        // online config's showNonBusiness is true.
        this.selfSaveText.setVisibility(this.productInfo.isSelf() || OnlineConfigCache.getOnlineConfig().showNonBusiness() ? VISIBLE : GONE);
        this.selfSaveText.setText(this.productInfo.getIsSelfStr());

        this.bindTags();
    }

    private void bindTags() {
        // Every label is hidden first, so a recycled view does not keep tags from a previous
        // product.
        for (int i = 0 ;i < this.attributeLabels.length; i++) {
            this.attributeLabels[i].setVisibility(View.GONE);
        }

        if(tagList != null) {
            // At most MAX_LABEL_COUNT tags are shown; for example, a list of five fills labels 0
            // to 2 and drops the rest.
            for (int i = 0; i < tagList.size() && i < MAX_LABEL_COUNT; i++) {
                this.attributeLabels[i].setVisibility(View.VISIBLE);
                this.attributeLabels[i].setText(tagList.get(i));
                this.attributeLabels[i].setOnClickListener(this);
                // The index tag lets onClick look up the tag text to search for.
                this.attributeLabels[i].setTag(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.look_same_view:
                if(this.productInfo != null && !TextUtils.isEmpty(productInfo.id)) {
                    // The page parameter is the card's SamePage, which SameItemCallback increments
                    // after each non-empty reply, so repeated taps fetch successive pages.
                    ChannelApi.getHostWithParams("/index/getSimilar", HomeRecommendSameItemDTO.class,new SameItemCallback(this),
                            new BaseApi.ApiParam("id", productInfo.id),
                            new BaseApi.ApiParam("page",this.cardInfo.single_product_card.SamePage));
                }
                break;
            case R.id.product_attribute_label_0:
            case R.id.product_attribute_label_1:
            case R.id.product_attribute_label_2:
                // A label is visible only when tagList has an entry at its index, so the stored
                // index stays within the list.
                ActivityLauncher.openSearchByKeyword(tagList.get((int)v.getTag()), getContext());
                break;
            // Any other view, including the card itself, logs the click and opens the product
            // detail.
            default:
                if(this.productInfo != null) {
                    EventTracker.onEventHomeOutletClick(this.clickEventId, this.productInfo.id, null, this.cardInfo.rec_info,
                            null, this.productInfo.id, this.cardInfo.type, this.cardInfo.model_id);
                    ActivityLauncher.openProductDetail(getContext(), productInfo.id);
                }
        }
    }

    final void updateLookSameButton() {
        // isHaveSame == 0 enables the button; any other value, or a missing card, shows the
        // no-same text and disables it.
        if(this.cardInfo.single_product_card != null && this.cardInfo.single_product_card.isHaveSame == 0){
            lookSameView.setBackgroundResource(R.drawable.homepage_recommend_look_same_bg);
            lookSameView.setText(R.string.homepage_new_recommend_product_item_look_same);
            lookSameView.setEnabled(true);
        }else {
            lookSameView.setBackgroundResource(R.color.white);
            lookSameView.setText(R.string.homepage_new_recommend_product_item_no_same);
            lookSameView.setEnabled(false);
        }
    }

    public void setListener(NewRecommendProductItemView.ProductItemListener listener) {
        this.listener = listener;
    }

}
