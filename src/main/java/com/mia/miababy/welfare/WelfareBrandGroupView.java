/*
 * Shows one product card of a brand group, with a banner, promotion chips, prices and an action
 * button, and sends taps either to product detail or to a reminder store. The constructor inflates
 * the layout and binds the views. bindProduct then fills them and picks flash-sale or subscription
 * mode. onClick reads the product, mode and page source that bindProduct stored. In flash-sale
 * mode the button opens the product; otherwise it toggles a reminder held by WelfareFridayApi, and
 * the label follows that store's state both at bind time and after each tap.
 */
package com.mia.miababy.welfare;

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
import com.mia.miababy.api.WelfareFridayApi;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

public class WelfareBrandGroupView extends LinearLayout implements View.OnClickListener{

    SimpleDraweeView mBannerImageView;

    View mBrandProductView;
    SimpleDraweeView mProductImageView;
    TextView mProductNameView;
    FlowLayout mPromotionListLayout;
    TextView mPriceTitleView;
    TextView mPriceView;
    DeleteLineTextView mMarkPriceView;
    TextView mCommissionView;
    TextView mButtonView;

    View mSellOutView;

    private MYProductInfo mProductInfo;
    private boolean mIsFlashSale;
    private String mPageSource;

    public WelfareBrandGroupView(Context context) {
        this(context, null);
    }

    public WelfareBrandGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks up the child views in this layout.
     * Listeners are attached only after binding because the fields are null until then. The
     * banner, the product block and the button all share this class as listener, and onClick tells
     * them apart by id.
     */
    public WelfareBrandGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.welfare_friday_brand_group_view, this);
        ButterKnife.bind(this);

        mButtonView.setOnClickListener(this);
        mBrandProductView.setOnClickListener(this);

        mPromotionListLayout.setMaxLines(1);
        mPromotionListLayout.setHorizontalSpacing(UiUtils.dpToPx(4.0F));

        mBannerImageView.setOnClickListener(this);
    }

    /**
     * A null product is ignored, so the previous binding stays on screen. The flash-sale flag
     * picks the price colors and the button background, and it is kept with the page source and
     * the product for onClick.
     */
    public final void bindProduct(MYProductInfo info, boolean isFlashSale, String pageSource) {
        if(info == null){
            return;
        }

        this.mIsFlashSale = isFlashSale;
        if(this.mIsFlashSale){
            mPriceTitleView.setTextColor(0xffea4142);
            mPriceView.setTextColor(0xffea4142);
            mButtonView.setBackgroundResource(R.drawable.welfare_friday_button_red_bg);
        }
        else{
            mPriceTitleView.setTextColor(0xff4152ea);
            mPriceView.setTextColor(0xff4152ea);
            mButtonView.setBackgroundResource(R.drawable.welfare_friday_button_blue_bg);
        }

        this.mPageSource = pageSource;

        this.mProductInfo = info;
        // The sold-out overlay shows only when the product is sold out and the card is in
        // flash-sale mode. A sold-out product in subscription mode shows no overlay.
        mSellOutView.setVisibility(mProductInfo != null && mProductInfo.isSoldOut() && mIsFlashSale ? View.VISIBLE : View.GONE);

        if(this.mProductInfo == null){
            mBrandProductView.setVisibility(View.GONE);
        }
        else{
            mBrandProductView.setVisibility(View.VISIBLE);
            mProductNameView.setText(this.mProductInfo.name);
            ImageHelper.display(this.mProductInfo.getFirstPic(), mProductImageView);

            MYProductInfo productInfo = this.mProductInfo;
            if(productInfo != null && productInfo.promotion_range_list != null && !this.mProductInfo.promotion_range_list.isEmpty()){
                mPromotionListLayout.setVisibility(View.VISIBLE);
            }
            else{
                mPromotionListLayout.setVisibility(View.GONE);
            }

            // Chips from an earlier bind are removed first, so rebinding the same view does not
            // pile up promotions.
            mPromotionListLayout.removeAllViews();

            if(mProductInfo.promotion_range_list != null && !mProductInfo.promotion_range_list.isEmpty()){
                mPromotionListLayout.setVisibility(View.VISIBLE);

                // Null entries, entries failing isShowToNormal, and entries with an empty
                // description (for which createPromotionItemView returns null) add no chip.
                for (ListPromotionInfo promotion : mProductInfo.promotion_range_list) {
                    if(promotion == null){
                        continue;
                    }

                    if(promotion.isShowToNormal()){
                        TextView promotionView = createPromotionItemView(getContext(), promotion.promotion_desc, this.mIsFlashSale);
                        if(promotionView != null){
                            mPromotionListLayout.addView(promotionView);
                        }
                    }
                }
            }
            else{
                mPromotionListLayout.setVisibility(View.GONE);
            }

            String price = "¥" + this.mProductInfo.getSalePrice();
            SpannableString spanStr = new SpanUtils.SpannableBuilder(price, 0, 1)
                    .setAbsoluteSize(34).setStyle(0).build();
            mPriceView.setText(spanStr);
            mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(this.mProductInfo.extend_f));

            mCommissionView.setVisibility(View.GONE);

            mMarkPriceView.setText("¥" + this.mProductInfo.getMarketPrice());
            // The struck-through market price shows only when market_price is above zero. A value
            // of 0 or less hides it, although its text is still set.
            mMarkPriceView.setVisibility(!(this.mProductInfo.market_price <= 0) ? VISIBLE : GONE);

            if(mIsFlashSale){
                // In flash-sale mode both the label and the enabled state follow isSoldOut, so a
                // sold-out product gets a disabled button.
                String buttonText = this.mProductInfo.isSoldOut() ? "已抢光" : "立即抢购";
                mButtonView.setText(buttonText);
                mButtonView.setEnabled(!this.mProductInfo.isSoldOut());
            }
            else{
                // The label comes from WelfareFridayApi, the same store onClick reads and changes.
                String buttonText = WelfareFridayApi.hasReminder(mProductInfo.id, mPageSource) ? "取消订阅" : "立即订阅";
                mButtonView.setText(buttonText);
            }
        }
    }

    /**
     * Builds one 10sp chip with 8dp side padding, colored by the same flash-sale flag as the card.
     * Returns null for null or empty text so the caller can skip it.
     */
    private TextView createPromotionItemView(Context context, String text, boolean isFlashSale) {
        if(TextUtils.isEmpty(text)){
            return null;
        }

        TextView promotionView = new TextView(context);
        promotionView.setTextSize(10);
        promotionView.setPadding(UiUtils.dpToPx(8.0F), 0, UiUtils.dpToPx(8.0F), 0);

        if(isFlashSale){
            promotionView.setTextColor(0xffd71c18);
            promotionView.setBackgroundResource(R.drawable.welfare_friday_promotion_red_bg);
        }
        else{
            promotionView.setTextColor(0xff4152ea);
            promotionView.setBackgroundResource(R.drawable.welfare_friday_promotion_blue_bg);
        }
        promotionView.setText(text);
        return promotionView;
    }

    @Override
    public void onClick(View v) {
        // The button depends on mode: flash sale opens product detail, otherwise it flips the
        // reminder for this product and page source. Any other registered view (the banner or the
        // product block) opens product detail. Nothing happens before a product is bound.
        if(v.getId() == R.id.button_view){
            if(mProductInfo != null){
                if(this.mIsFlashSale){
                    ActivityLauncher.openProductDetail(getContext(), mProductInfo.id);
                }
                else{
                    //设置提醒
                    if(WelfareFridayApi.hasReminder(mProductInfo.id, mPageSource)){
                        WelfareFridayApi.cancelReminder(mProductInfo.id, mPageSource);

                        mButtonView.setText("立即订阅");
                    }
                    else{
                        WelfareFridayApi.setWelfareFridayReminder(getContext(), mProductInfo.id, mPageSource, mProductInfo.promotion_start_time);
                        // The label changes only if the store reports the reminder after setting
                        // it, so a set that did not take effect leaves the subscribe label as it
                        // was.
                        if(WelfareFridayApi.hasReminder(mProductInfo.id, mPageSource)){
                            mButtonView.setText("取消订阅");
                        }
                    }
                }
            }
        }
        else{
            if(this.mProductInfo != null){
                ActivityLauncher.openProductDetail(getContext(), this.mProductInfo.id);
            }
        }
    }
}
