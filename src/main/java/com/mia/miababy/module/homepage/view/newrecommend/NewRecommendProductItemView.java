/*
 * Single-product card. bindData shows the product image, the trimmed name and a row of promotion
 * tags. It also shows a price block that switches between commission, a struck-through market
 * price, and a discounted or plain sale price. A tap records a card click and opens the product
 * detail. Tags are rebuilt and texts toggled on every bind, so one view can be reused for
 * different cards.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class NewRecommendProductItemView extends NewRecommendBaseView implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView productName;
    private FlowLayout discountMarkContainer;
    private TextView priceView;
    private TextView commissionView;
    private TextView marketPriceView;
    private TextView discountTextView;
    private TextView originalPriceView;
    private MYProductInfo productInfo;
    /**
     * 5 dp in pixels, used as the tag padding and as the tag row's horizontal and vertical
     * spacing.
     */
    private int padding = UiUtils.dpToPx(5);

    private ProductItemListener listener;

    public NewRecommendProductItemView(Context context) {
        this(context, null);
    }

    public NewRecommendProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image_view);
        productName = (TextView) findViewById(R.id.product_name_view);
        discountMarkContainer = (FlowLayout) findViewById(R.id.product_discount_mark_container);
        priceView = (TextView) findViewById(R.id.product_price_view);
        commissionView = (TextView)findViewById(R.id.commission_proportion);
        marketPriceView = (TextView) findViewById(R.id.market_price);
        discountTextView = (TextView) findViewById(R.id.discount_text_view);
        originalPriceView = (TextView) findViewById(R.id.original_sale_price);
        this.setOnClickListener(this);
        // The tag row wraps onto at most two lines.
        discountMarkContainer.setMaxLines(2);
        discountMarkContainer.setHorizontalSpacing(padding);
        discountMarkContainer.setVerticalSpacing(padding);
    }

    public void setListener(ProductItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void bindData() {
        super.bindData();
        if (cardInfo != null && cardInfo.single_product_card != null) {
            productInfo = cardInfo.single_product_card.productInfo;
            if (productInfo != null) {
                ImageHelper.display(productInfo.getFirstPic(), productImage);
                productName.setText(null == productInfo.name ? "" : productInfo.name.trim());
                ArrayList<ListPromotionInfo> promotionList = new ArrayList<ListPromotionInfo>();
                // The isSelf tag goes first, at index 0, when isSelf() is true or the online
                // config's showNonBusiness() is true. The special label follows, and any promotion
                // ranges come after it.
                if (productInfo.isSelf() || OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
                    ListPromotionInfo selfInfo = new ListPromotionInfo();
                    selfInfo.user_show = 1;
                    selfInfo.promotion_desc = productInfo.getIsSelfStr();
                    promotionList.add(0, selfInfo);
                }
                if (!TextUtils.isEmpty(productInfo.special_self_label)) {
                    ListPromotionInfo selfInfo = new ListPromotionInfo();
                    selfInfo.user_show = 1;
                    selfInfo.promotion_desc = productInfo.special_self_label;
                    promotionList.add(selfInfo);
                }
                if (productInfo.promotion_range_list != null && !productInfo.promotion_range_list.isEmpty()) {
                    productInfo.clearPromotionList();
                    promotionList.addAll(productInfo.promotion_range_list);
                }
                boolean existList = !promotionList.isEmpty();
                discountMarkContainer.setVisibility(existList ? VISIBLE : GONE);
                // Old tags are removed before new ones are added, so a reused view does not pile
                // them up. When the list is empty the container is only hidden, not cleared.
                if (existList) {
                    discountMarkContainer.removeAllViews();
                    for (ListPromotionInfo promotionInfo : promotionList) {
                        // Null entries from promotion_range_list are skipped rather than shown as
                        // empty tags.
                        if (null == promotionInfo) {
                            continue;
                        }
                        TextView tagView = new TextView(getContext());
                        tagView.setBackgroundResource(R.drawable.home_product_tag_bg_shape);
                        tagView.setPadding(padding, 0, padding, 0);
                        // Each tag uses 9 sp text converted to pixels and set in pixel units, with
                        // horizontal padding only.
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.spToPx(9));
                        tagView.setTextColor(0xFFEA4141);
                        tagView.setText(promotionInfo.promotion_desc);
                        discountMarkContainer.addView(tagView);
                    }
                }

                String commission = CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f);
                // First pass of the price block: a plus member with a non-empty decoded extend_f
                // sees that value in commissionView in place of the market price. Otherwise a
                // positive market price is shown struck through, and otherwise both views are
                // hidden.
                if (UserSession.isPlusMember() && !TextUtils.isEmpty(commission)){
                    marketPriceView.setVisibility(View.GONE);
                    commissionView.setVisibility(View.VISIBLE);
                    commissionView.setText(commission);
                }else if (productInfo.market_price > 0) {
                    String groupon_price = ResourceStrings.getString(R.string.groupon_home_product_new_sale_price, productInfo.market_price);
                    marketPriceView.setText(new SpanUtils.SpannableBuilder(groupon_price, 0).setStrikethrough().build());
                    marketPriceView.setVisibility(View.VISIBLE);

                    commissionView.setVisibility(View.GONE);
                } else {
                    marketPriceView.setVisibility(View.GONE);
                    commissionView.setVisibility(View.GONE);
                }

                String productPriceText;

                // Second pass: a discount always hides the market price, overriding the first
                // pass. It shows the discount price as the main price and the sale price as the
                // original price, and leaves commissionView as the first pass set it. Without a
                // discount, the sale price is the main price.
                if (productInfo.isShowDiscount()) {
                    productPriceText = ResourceStrings.getString(R.string.rmb_flag) + productInfo.getDiscountPrice();
                    discountTextView.setVisibility(VISIBLE);
                    discountTextView.setText(productInfo.discount_text);
                    marketPriceView.setVisibility(GONE);
                    originalPriceView.setVisibility(VISIBLE);
                    originalPriceView.setText(ResourceStrings.getString(R.string.rmb_flag) + productInfo.getSalePrice());
                } else {
                    productPriceText = ResourceStrings.getString(R.string.rmb_flag) + productInfo.getSalePrice();
                    discountTextView.setVisibility(GONE);
                    originalPriceView.setVisibility(GONE);
                }

                SpannableString spannableString = new SpannableString(productPriceText);
                // Only the character at index 0, the start of the rmb_flag text, is set to 12 sp;
                // the rest keeps the view's own text size. With a sale price of 59.9, the text is
                // the flag followed by 59.9, and only the flag's first character is resized.
                priceView.setText(new SpanUtils.SpannableBuilder(spannableString, 0, 1).setAbsoluteSize(UiUtils.spToPx(12)).build());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(productInfo != null){
            // productInfo.id is passed both as the card item id and as the product id argument.
            EventTracker.onEventHomeRecommendCardClick(clickEventId, productInfo.id, cardInfo.rec_info, productInfo.id, cardInfo.type, cardInfo.model_id, cardInfo.category_id, cardInfo.from, cardInfo.position);
            ActivityLauncher.openProductDetail(getContext(), productInfo.id);
        }
    }

    @Override
    protected int getContentViewResId() {
        return  R.layout.home_new_recommend_product_view;
    }

    /**
     * Callback that a host can set through setListener; onItemAction receives an action code and a
     * list of card infos.
     */
    public interface ProductItemListener {
        void onItemAction(int action, ArrayList<HomeRecommendCardInfo> list);
    }

}
