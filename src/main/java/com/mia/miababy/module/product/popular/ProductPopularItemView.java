/*
 * Product row that shows image, title, tags, prices, commission and an action button for one
 * SuperItemInfo. bindData fills every part on each call, so a recycled view carries nothing over
 * from its previous item. The buyNow flag selects the button's colour and label. Plus membership
 * decides whether the commission shows and whether the original price stays visible. Both the
 * button and the whole row open the product detail page. The ShareListener methods share or copy
 * whatever shareInfo holds.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.model.SuperItemInfo;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductPopularItemView extends RelativeLayout implements View.OnClickListener, ShareDialog2.ShareListener{
    private Context context;
    private SimpleDraweeView image; //商品图片
    ImageView productTag;
    private TextView titleView; //商品标题
    private TextView summaryView;//商品副标题
    private View colorNumContainer;
    private TextView colorNumView; //几款在产
    private LinearLayout secondLayout;
    private DeleteLineTextView secondOriginalPriceView; //秒杀原价
    private TextView secondPayPriceView; //秒杀现价
    private TextView commissionView;  //佣金比例
    private FlowLayout promotionLayout; //优惠标签
    private TextView shareView; //分享按钮
    private ShareProductInfo shareInfo;
    private SuperItemInfo itemInfo;
    private ImageView selloutTag;
    private TextView dailyPriceView, originalPriceView, saveMoneyView;
    private boolean buyNow;

    public ProductPopularItemView(Context context) {
        this(context, null);
    }

    public ProductPopularItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors route here; the layout is inflated into this view, then the
     * child views are looked up and click handlers set on the button and the row.
     */
    public ProductPopularItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.product_popular_item_view, this);
        this.image = (SimpleDraweeView) findViewById(R.id.skuImage);
        this.titleView = (TextView) findViewById(R.id.title_textView);
        this.summaryView = findViewById(R.id.summary_textview);
        this.colorNumContainer = findViewById(R.id.color_num_container);
        this.colorNumView = (TextView) findViewById(R.id.color_num);

        this.secondLayout = (LinearLayout) findViewById(R.id.seconding_layout);
        this.secondOriginalPriceView = (DeleteLineTextView) findViewById(R.id.seconding_orignal_price);
        this.secondPayPriceView = (TextView) findViewById(R.id.seconding_pay_price);

        this.commissionView = findViewById(R.id.commission_proportion);
        this.promotionLayout = (FlowLayout) findViewById(R.id.promotion_layout);
        // The tag row is passed a maximum of one line.
        promotionLayout.setMaxLines(1);
        this.shareView = (TextView) findViewById(R.id.share);
        this.productTag = findViewById(R.id.product_tag);
        this.selloutTag = findViewById(R.id.sellout_tag);

        shareView.setOnClickListener(this);
        setOnClickListener(this);

        dailyPriceView = findViewById(R.id.daily_price);
        originalPriceView = findViewById(R.id.original_price);
        saveMoneyView = findViewById(R.id.save_money);
    }

    /**
     * Caches the item for clicks and sharing, then refreshes every part of the row. The price
     * fields are filled in a fixed order further down.
     */
    public final void bindData(SuperItemInfo info, boolean buyNow) {
        this.buyNow = buyNow;
        this.itemInfo = info;
        // setBackground needs API 16; older devices fall back to setBackgroundDrawable with the
        // same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            shareView.setBackground(this.buyNow ?
                    createRoundDrawable(0xFFEA4141) : createRoundDrawable(0xFF63C5EB));
        } else {
            shareView.setBackgroundDrawable(this.buyNow ?
                    createRoundDrawable(0xFFEA4141) : createRoundDrawable(0xFF63C5EB));
        }
        // The label follows the same buyNow flag as the background colour.
        shareView.setText(this.buyNow ? "立即购买" : "提前加车");
        ImageHelper.display(itemInfo.pic, image);

        if(!TextUtils.isEmpty(itemInfo.name)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemInfo.name);
        } else {
            titleView.setVisibility(View.GONE);
        }
        selloutTag.setVisibility(itemInfo.isSellout() ? View.VISIBLE : View.GONE);
        colorNumContainer.setVisibility(itemInfo.isShowColorNum() ? View.VISIBLE : View.GONE);
        colorNumView.setText(itemInfo.colour_nums);

        // The daily and original price views both show market_price; saveMoneyView gets save_money
        // with no currency sign.
        String priceText = "¥" + NumberFormatter.format3(itemInfo.market_price);
        saveMoneyView.setText(NumberFormatter.format3(itemInfo.save_money));
        dailyPriceView.setText(priceText);
        originalPriceView.setText(priceText);


        // The tag image view is shown only when an icon URL exists; its bitmap is then loaded and
        // handled by ProductPopularImageCallback.
        productTag.setVisibility(TextUtils.isEmpty(itemInfo.m_detail_icon) ? GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(itemInfo.m_detail_icon)) {
            ImageHelper.loadBitmapWithCallback(itemInfo.m_detail_icon, new ProductPopularImageCallback(this));
        }


        itemInfo.clearPromotionList();
        refreshPromotions();

        // The commission text comes from extend_f via CryptoUtils, but it is shown only to plus
        // members.
        commissionView.setText(CryptoUtils.decodeWithPrefixChecked(itemInfo.extend_f));
        commissionView.setVisibility(UserSession.isPlusMember() ? View.VISIBLE : View.GONE);

        // The struck-through price shows when market_price is present and the commission does not
        // replace it. Example: a plus member whose extend_f is non-empty sees it hidden; a
        // non-member sees it whenever market_price is set.
        if(!TextUtils.isEmpty(itemInfo.market_price) &&
                (!UserSession.isPlusMember() || TextUtils.isEmpty(itemInfo.extend_f))) {

            priceText = String.format("¥%s", NumberFormatter.format3(itemInfo.market_price));

            secondOriginalPriceView.setText(priceText);
            secondOriginalPriceView.setVisibility(View.VISIBLE);
        } else {
            secondOriginalPriceView.setVisibility(View.GONE);
        }
        // A space follows the currency sign, so the regex below finds the number itself.
        priceText = "¥ " + NumberFormatter.format3(itemInfo.sale_price);
        SpannableString spannable = new SpannableString(priceText);
        Pattern pattern = Pattern.compile("(\\d|\\.)+");     //提取数字的正则表达式
        Matcher matcher = pattern.matcher(priceText);

        // Only the first run of digits and dots is enlarged to 20sp. For "¥ 12.5" that is "12.5",
        // and the sign and space keep the default size. With no digit match, the plain text is
        // shown.
        if(matcher.find()) {
            int textSize  = UiUtils.spToPx(20);
            spannable.setSpan(new AbsoluteSizeSpan(textSize), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //右开区间()
        }

        secondPayPriceView.setText(spannable);
    }

    /**
     * Clears the old tags first because the view is recycled. One self or non-self tag is added,
     * the non-self one only if online config allows it, followed by one tag per non-empty
     * promotion description.
     */
    private void refreshPromotions(){
        promotionLayout.removeAllViews();
        if (itemInfo.isSelf()) {
            promotionLayout.addView(createTagView("自营"));
        } else if (OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            promotionLayout.addView(createTagView("非自营"));
        }
        if (itemInfo.promotion_range_list != null && !itemInfo.promotion_range_list.isEmpty()) {
            promotionLayout.setVisibility(VISIBLE);
            for (ListPromotionInfo listPromotionInfo : itemInfo.promotion_range_list) {
                if (TextUtils.isEmpty(listPromotionInfo.promotion_desc)) continue;
                promotionLayout.addView(createTagView(listPromotionInfo.promotion_desc));
            }
        } else {
            // An empty promotion list hides the whole tag row, including the self tag, but
            // INVISIBLE keeps its height so rows stay aligned.
            promotionLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Builds a small 9sp tag in the app colour on the discount-mark background. An empty text
     * yields null.
     */
    private View createTagView(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        TextView productPromoteTextView = new TextView(getContext());
        productPromoteTextView.setTextSize(9);
        productPromoteTextView.setTextColor(getResources().getColor(R.color.app_color));
        productPromoteTextView.setPadding(UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3), 0);
        productPromoteTextView.setBackgroundResource(R.drawable.homepage_recommend_product_discount_mark);
        productPromoteTextView.setText(str);
        return productPromoteTextView;
    }

    @Override
    public void onClick(View v) {
        // Clicks before any bindData, or for an item with no id, are ignored.
        if (itemInfo == null || TextUtils.isEmpty(itemInfo.id)) {
            return;
        }
        // The button and the row open the same product detail page, using the id checked above.
        if (v.getId() == R.id.share) {
            if (TextUtils.isEmpty(itemInfo.id)) return;
            ActivityLauncher.openProductDetail(getContext(), itemInfo.id);
        } else {
            ActivityLauncher.openProductDetail(context, itemInfo.id);
        }
    }

    @Override
    public final void shareToWx() {
        EventTracker.onEventOneKeyShareProductClick(1, itemInfo.id);
        ShareHelper.shareProductInfo(getContext(), shareInfo);
    }

    @Override
    public final void shareToFriends() {
        // Needs shareInfo; the item id is logged with the event before the share data is built
        // from it.
        if (shareInfo == null) return;
        EventTracker.onEventOneKeyShareProductClick(2, itemInfo.id);
        ProductShareData productShareData = ProductShareData.fromShareProductInfo(shareInfo);
        ShareHelper.shareToppickProduct(getContext(), productShareData);
    }

    @Override
    public final void saveLocal() {
        if (shareInfo == null) return;
        EventTracker.onEventOneKeyShareProductClick(7, itemInfo.id);
        ProductShareData productShareData = ProductShareData.fromShareProductInfo(shareInfo);
        ShareHelper.shareToppickProduct(getContext(), productShareData);
    }

    @Override
    public final void saveLink() {
        // Copies nothing unless shareInfo and its item carry a non-empty share_copy_url; the URL
        // is signed before it goes to the clipboard.
        if (shareInfo == null || shareInfo.itemInfo == null) return;
        String url = shareInfo.itemInfo.share_copy_url;
        if (!TextUtils.isEmpty(url)){
            EventTracker.onEventOneKeyShareProductClick(8, itemInfo.id);
            DeviceInfo.copyToClipboard(CryptoUtils.signUrl(url));
            AppUtils.showToast(R.string.order_detail_copy_success);
        }
    }

    /**
     * A 100dp corner radius is far more than half of a normal button height, so the shape is drawn
     * with fully rounded ends.
     */
    private static GradientDrawable createRoundDrawable(int color) {
        int radius = UiUtils.dpToPx(100);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }
}
