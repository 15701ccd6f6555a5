/*
 * Shows one hot product card, chosen per bind as either a red style, with a sold-out state and a
 * sale count, or a blue style, with a reminder toggle and a subscriber count. setData stores the
 * product, the style and the page tag, then fills in the image, name, promotion tags, prices and
 * action button; updateButtonDesc writes the count line under the button. Clicks on the button,
 * the image or the card all reach onClick. In blue style the button toggles a reminder and adjusts
 * the subscriber count locally, while every other click opens the product detail.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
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
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WelfareFridayApi;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.WelfareInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

public class WelfareHotProductView extends FrameLayout implements View.OnClickListener {
    TextView mButtonDescView;
    TextView mButtonView;
    TextView mCommissionView;
    ImageView mCustomMarkView;
    LinearLayout mLayoutBgView;
    DeleteLineTextView mMarkPriceView;
    TextView mPriceTitleView;
    TextView mPriceView;
    TextView mProductNameView;
    FlowLayout mPromotionListLayout;
    TextView mRecommendTextView;
    View mSellOutView;
    SimpleDraweeView mSlideImageView;
    /**
     * pageTag, redStyle and product hold the values of the last successful setData; onClick and
     * updateButtonDesc read them, and product stays null until that first bind.
     */
    private String pageTag;
    private boolean redStyle;
    private MYProductInfo product;

    public WelfareHotProductView(Context context) {
        this(context, null);
    }

    public WelfareHotProductView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * inflate adds the layout under this view before ButterKnife.bind fills the fields, so the
     * click listeners set next find non-null views.
     */
    public WelfareHotProductView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        inflate(context, R.layout.welfare_friday_hot_product_view, this);
        ButterKnife.bind((View)this);

        this.mButtonView.setOnClickListener(this);
        this.mSlideImageView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public final void setData(WelfareInfo.WelfareFridayHotItem hotItem, boolean redStyle, String pageTag) {
        // A null item or product returns early without touching any field or view, so the card
        // keeps its previous content.
        if (hotItem != null && hotItem.item != null) {
            this.redStyle = redStyle;
            this.product = hotItem.item;
            this.pageTag = pageTag;
            ImageHelper.display(this.product.getFirstPic(), this.mSlideImageView);
            // Each branch sets all four colours it changes, so a recycled card that switches style
            // carries no colour over.
            if (this.redStyle) {
                this.setBackgroundColor(0xFFFFF3F3);
                this.mPriceTitleView.setTextColor(0xFFEA4141);
                this.mPriceView.setTextColor(0xFFEA4141);
                this.mButtonView.setBackgroundResource(R.drawable.welfare_friday_button_top_red_bg);
            } else {
                this.mPriceTitleView.setTextColor(0xFF4152EA);
                this.mPriceView.setTextColor(0xFF4152EA);
                this.mButtonView.setBackgroundResource(R.drawable.welfare_friday_button_top_blue_bg);
                this.setBackgroundColor(0xFFEEF3FF);
            }

            String customMark = this.product.customMark;
            if(!TextUtils.isEmpty(customMark)) {
                // The custom mark bitmap is fetched only when a mark URL is present.
                ImageHelper.loadBitmapWithCallback(customMark, new WelfareHotProductImageListener(this));
            }

            // The sold-out overlay appears only in red style; a sold-out product in blue style
            // shows none.
            this.mSellOutView.setVisibility(this.product.isSoldOut() && this.redStyle ? View.VISIBLE : View.GONE );
            this.mRecommendTextView.setVisibility(TextUtils.isEmpty(this.product.recommend) ? View.GONE : View.VISIBLE);
            this.mRecommendTextView.setText(this.product.recommend);
            this.mProductNameView.setText(this.product.name);

            MYProductInfo info = this.product;
            if (info != null && info.promotion_range_list != null && !this.product.promotion_range_list.isEmpty()) {
                this.mPromotionListLayout.setVisibility(View.VISIBLE);
                // Tags are limited to one row, and the old tags are removed first so that
                // rebinding does not stack them.
                this.mPromotionListLayout.setMaxLines(1);
                this.mPromotionListLayout.removeAllViews();
                this.mPromotionListLayout.setHorizontalSpacing(UiUtils.dpToPx(4.0F));
                for (ListPromotionInfo promotion : this.product.promotion_range_list) {
                    // A promotion with an empty description gets no tag.
                    if (promotion != null && !TextUtils.isEmpty(promotion.promotion_desc)) {
                        // Plus members see every promotion, others only the ones meant for normal users
                        if (UserSession.isPlusMember()) {
                            this.mPromotionListLayout.addView(this.createPromotionView(promotion.promotion_desc));
                            continue;
                        }

                        if (promotion.isShowToNormal()) {
                            this.mPromotionListLayout.addView(this.createPromotionView(promotion.promotion_desc));
                        }
                    }
                }
            } else {
                this.mPromotionListLayout.setVisibility(View.GONE);
            }
            if(this.product != null) {
                String price = "¥" + this.product.getSalePrice();
                // The span range 0 to 1 covers only the currency sign, which gets absolute size 34
                // and a normal style.
                SpannableString spannableString = (new SpanUtils.SpannableBuilder(price, 0, 1)).setAbsoluteSize(34).setStyle(Typeface.NORMAL).build();
                this.mPriceView.setText(spannableString);
                boolean isPlusMember = UserSession.isPlusMember();
                // The commission line replaces the price title and the market price only for a
                // plus member whose product has a non-empty extend_f; a plus member with an empty
                // extend_f sees the title and the market price and no commission.
                boolean hasPlusPrice = (!TextUtils.isEmpty(this.product.extend_f));
                // The commission text is set even when its line stays hidden.
                this.mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(this.product.extend_f));
                this.mCommissionView.setVisibility(isPlusMember && hasPlusPrice ? View.VISIBLE : View.GONE);
                this.mPriceTitleView.setVisibility(isPlusMember && hasPlusPrice ? View.GONE : View.VISIBLE);
                this.mMarkPriceView.setText("¥" + this.product.getMarketPrice());
                this.mMarkPriceView.setVisibility(isPlusMember && hasPlusPrice ? View.GONE : View.VISIBLE);
                this.updateButtonDesc();
                String button;
                // In red style a sold-out product disables the button, so only the image or the
                // card still opens the detail.
                if (this.redStyle) {
                    button = this.product.isSoldOut() ? "已抢光" : "立即抢购";
                    this.mButtonView.setText(button);
                    this.mButtonView.setEnabled(!this.product.isSoldOut());
                } else {
                    // Blue style picks its label from whether a reminder is stored for this
                    // product id and page tag.
                    boolean hasRemind = SecondKillApi.hasReminder(this.product.id, pageTag);
                    button = hasRemind ? "取消订阅" : "立即订阅";
                    this.mButtonView.setText(button);
                }
            }
        }
    }
    /**
     * Builds the line under the button from the current product: red style puts the formatted
     * total sale amount into a string resource, and blue style puts in the subscriber count.
     * onClick calls this again after changing that count.
     */
    private void updateButtonDesc() {
        if (this.product == null) {
            return;
        }
        SpannableString spannableString;
        if (this.redStyle) {
            String saleAmount = AppUtils.formatCount(this.product.total_sale_amount);
            String content = this.getResources().getString(R.string.welfare_friday_sale_text, new Object[]{saleAmount});
            // Only the formatted amount inside the resource text is coloured.
            spannableString = (new SpanUtils.SpannableBuilder(content, saleAmount)).setColor(0xFFD71C18).build();
            this.mButtonDescView.setText(spannableString);
        }else{
            int amount = this.product.total_subscrib_amount;
            String content = this.getResources().getString(R.string.welfare_friday_notice_text, amount);
            // Here the second argument is the pattern \d+\.?\d*, which matches a number such as
            // 128 or 3.5, rather than the literal count used in the red branch.
            spannableString = (new SpanUtils.SpannableBuilder(content, "\\d+\\.?\\d*")).setColor(0xFF526DEF).build();
            this.mButtonDescView.setText(spannableString);
        }
    }
    /**
     * Callers pass only a non-empty title.
     */
    private View createPromotionView(String promotionTitle) {
        // The tag text is 10sp with 8 dp of horizontal padding; its colours follow the redStyle
        // set by the current bind.
        TextView textView = new TextView(this.getContext());
        textView.setTextSize(10.0F);
        textView.setPadding(UiUtils.dpToPx(8.0F), 0, UiUtils.dpToPx(8.0F), 0);
        if (this.redStyle) {
            textView.setTextColor(-2679784);
            textView.setBackgroundResource(R.drawable.welfare_friday_promotion_red_bg);
        } else {
            textView.setTextColor(-12496150);
            textView.setBackgroundResource(R.drawable.welfare_friday_promotion_blue_bg);
        }
        textView.setText(promotionTitle);
        return textView;
    }
    @Override
    public void onClick(View v) {
        // Clicks that come before any successful bind are ignored.
        if(this.product == null){
            return;
        }
        // Only the button in blue style toggles the reminder; in red style the button, like the
        // image and the card, opens the product detail.
        if(v.getId() == R.id.button_view && !this.redStyle){
            // The stored reminder, keyed by product id and page tag, decides which way the toggle
            // goes.
            if(WelfareFridayApi.hasReminder(this.product.id,this.pageTag)){
                WelfareFridayApi.cancelReminder(this.product.id,this.pageTag);
                Object buttonView = this.mButtonView;
                String btnText = "立即订阅";
                ((TextView) buttonView).setText(btnText);
                // The count is changed locally, without a reload, and the line under the button is
                // rebuilt from it.
                this.product.total_subscrib_amount-- ;
                this.updateButtonDesc();
            }else{
                // The reminder is registered with the promotion start time. The label and the
                // count change only if the check below finds it stored, so a registration that
                // does not take leaves the card as it was.
                WelfareFridayApi.setWelfareFridayReminder(this.getContext(),this.product.id,this.pageTag, this.product.promotion_start_time);
                if(WelfareFridayApi.hasReminder(this.product.id,this.pageTag)){
                    Object buttonView = this.mButtonView;
                    String btnText = "取消订阅";
                    ((TextView)buttonView).setText(btnText);
                    this.product.total_subscrib_amount++ ;
                    this.updateButtonDesc();
                }
            }
        }else{
            ActivityLauncher.openProductDetail(this.getContext(),this.product.id);
        }
    }
}
