/*
 * Shows one product card: an image carousel with its own page indicators and an optional video,
 * title, promotion tags, prices, commission, buy time, a marquee description and share or
 * more-material buttons. bindData fills everything from a SuperItemInfo and rebuilds the
 * indicators; setIndex highlights one indicator, and activate and releaseVideo start and stop the
 * marquee and video. Taps read itemInfo at that moment, and the ShareDialog2 callbacks work from
 * shareInfo.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.model.SuperItemInfo;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuperProductHeaderItem extends RelativeLayout implements View.OnClickListener,
        ShareDialog2.ShareListener, ProductTopVideoView.VideoStartListener {

    /**
     * Item from the latest bindData; it is null before the first bind, which the click handlers
     * check.
     */
    SuperItemInfo itemInfo;
    /**
     * One list is kept for the view's lifetime, refilled from info.img on each bind and handed to
     * the carousel.
     */
    List<MYImage> images = new ArrayList<MYImage>();

    private MYSlideImageView slideImageView;
    private LinearLayout promotionContainer;
    private LinearLayout indicatorContainer;
    private SuperMarqueeTextView descText;
    private TextView title;
    private DeleteLineTextView salePrice;
    private TextView commission;
    private TextView timeText;
    private TextView grouponPrice;
    private TextView moreMaterial;
    private TextView shareButton;
    private boolean shareMode;

    ProductTopVideoView videoView;
    private ShareProductInfo shareInfo;

    /**
     * Rebuilt by updateIndicators; entry i belongs to carousel page i, which setIndex relies on.
     */
    private ArrayList<View> indicators = new ArrayList<View>();
    private static int indicatorSize = UiUtils.dpToPx(6);

    public SuperProductHeaderItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.super_popular_style_header_item, this);

        title = (TextView) this.findViewById(R.id.title);
        slideImageView = (MYSlideImageView) this.findViewById(R.id.slide_image_view);
        indicatorContainer = (LinearLayout) this.findViewById(R.id.indicator_container);

        promotionContainer = (LinearLayout) this.findViewById(R.id.promotion_contenter);
        grouponPrice = (TextView) this.findViewById(R.id.groupon_price);
        commission = (TextView) this.findViewById(R.id.commission);
        salePrice = (DeleteLineTextView) this.findViewById(R.id.sale_price);
        descText = (SuperMarqueeTextView) this.findViewById(R.id.desc_text);
        moreMaterial = (TextView) this.findViewById(R.id.more_material);
        shareButton = (TextView) this.findViewById(R.id.share);
        timeText = (TextView) this.findViewById(R.id.time);
        shareButton.setOnClickListener(new ShareProductClickListener(this));
        moreMaterial.setOnClickListener(new MoreMaterialClickListener(this));


        this.setOnClickListener(this);
        slideImageView.setIndicatorVisible(GONE);
        slideImageView.setLoopSlide(true);
        slideImageView.setViewPagerListener(new SlideViewPagerListener(this));
        slideImageView.setStrategy(new SlideImageStrategy(this));
    }

    public final void bindData(SuperItemInfo info, final boolean shareMode) {
        itemInfo = info;
        this.shareMode = shareMode;

        // An empty or null image list from the server clears the images of the previous bind.
        images.clear();
        if (info.img != null && !info.img.isEmpty()) {
            images.addAll(info.img);
        }

        shareButton.setBackgroundResource(shareMode ? R.drawable.super_popular_style_bt_share : R.drawable.super_popular_style_bt_add);
        shareButton.setVisibility(shareMode ? VISIBLE : GONE);
        title.setText(info.name);
        //优惠信息
        info.clearPromotionList();
        List<ListPromotionInfo> promotion_range_list = info.promotion_range_list;
        if (promotion_range_list == null
                || promotion_range_list.isEmpty()) {
            // INVISIBLE keeps the row's space so cards with and without promotions line up; old
            // tags stay in the hidden container until the next non-empty list replaces them.
            this.promotionContainer.setVisibility(INVISIBLE);
        }else {
            this.promotionContainer.setVisibility(VISIBLE);
            this.promotionContainer.removeAllViews();
            for (int i = 0; i < promotion_range_list.size(); i++) {
                ListPromotionInfo promotioninfo = promotion_range_list.get(i);
                // Skipped entries still advance i, so only index 0 gets no left margin: for
                // [empty, "A"], "A" gets 5 dp.
                if (TextUtils.isEmpty(promotioninfo.promotion_desc)) {
                    continue;
                }
                TextView promotionText = new TextView(getContext());
                promotionText.setText(promotioninfo.promotion_desc);
                promotionText.setGravity(Gravity.CENTER);
                promotionText.setTextSize(9);
                promotionText.setTextColor(getResources().getColor(R.color.app_color));
                promotionText.setPadding(UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3), 0);
                promotionText.setBackgroundResource(R.drawable.homepage_recommend_product_discount_mark);
                RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = i == 0 ? 0 : UiUtils.dpToPx(5);
                promotionText.setLayoutParams(params);
                this.promotionContainer.addView(promotionText);
            }
        }
        // The commission text is decoded from extend_f by CryptoUtils and shown only to plus
        // members.
        commission.setText(CryptoUtils.decodeWithPrefixChecked(info.extend_f));
        commission.setVisibility(UserSession.isPlusMember() ? VISIBLE : GONE);
        // The struck-through market price is hidden when missing, or for a plus member whose
        // extend_f is present; a market_price with an empty extend_f is shown to everyone.
        if (TextUtils.isEmpty(info.market_price) || (UserSession.isPlusMember()&& !TextUtils.isEmpty(info.extend_f))) {
            salePrice.setVisibility(GONE);
        } else {
            String formatPrice = String.format("¥%s", NumberFormatter.format3(info.market_price));
            salePrice.setText(formatPrice);
            salePrice.setVisibility(VISIBLE);
        }
        // More material shows only in share mode with a link, and the buy time only outside share
        // mode and with a value.
        moreMaterial.setVisibility(!TextUtils.isEmpty(info.more_material)&& shareMode ? VISIBLE : GONE);
        timeText.setVisibility(shareMode || TextUtils.isEmpty(info.can_buy_time)? GONE : VISIBLE);
        timeText.setText(info.can_buy_time);

        // The first run of digits and dots gets 20 sp: if format3 gives "59.9", the text is "¥
        // 59.9" and characters 2 to 6 are enlarged while "¥ " keeps the view's size; with no
        // digits no span is set.
        String price = "¥ "+NumberFormatter.format3(info.sale_price);
        SpannableString spanPrice = new SpannableString(price);
        Pattern p = Pattern.compile("(\\d|\\.)+");
        Matcher m = p.matcher(price);// 获取matcher对象
        if (m.find()) {
            int size = UiUtils.spToPx(20f);
            spanPrice.setSpan(new AbsoluteSizeSpan(size), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        grouponPrice.setText(spanPrice);

        descText.setText(info.recommend);

        // Indicators are rebuilt before the carousel gets its data, with itemInfo already set,
        // because updateIndicators reads its video_url.
        this.updateIndicators();
        if(!images.isEmpty()) {
            // The first image's aspect ratio fixes the carousel height for every page; with no
            // images the old height stays but the carousel is hidden.
            this.setContentAspectRatio(images.get(0).getAspectRatio());
        }
        this.slideImageView.setData(images);
        this.slideImageView.setVisibility(images.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Height is the screen width less 30 dp, divided by the ratio: 1080 px at density 3 leaves 990
     * px, so ratio 1 gives 990 and ratio 0.75 gives 1320. A ratio of 0 gives Infinity, which the
     * int cast turns into Integer.MAX_VALUE.
     */
    public void setContentAspectRatio(float aspectRatio) {
        // The cast requires FrameLayout params on the carousel; only missing params are replaced
        // with fresh ones.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slideImageView.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = (int) (((UiUtils.getScreenWidth() - UiUtils.dpToPx(30))*1.0 / aspectRatio));
        slideImageView.setLayoutParams(layoutParams);
        this.requestLayout();
    }

    /**
     * Undoes activate: stops the player and shows the indicators again, then ends the marquee even
     * when there is no video.
     */
    public final void releaseVideo() {
        if(videoView != null && videoView.getVideoView() != null) {
            this.videoView.getVideoView().release();
            this.videoView.getVideoView().setVisibility(GONE);
            this.indicatorContainer.setVisibility(VISIBLE);
        }
        descText.clearFocus();
        // setFocused(false) is what stops the marquee, since SuperMarqueeTextView reports this
        // flag instead of real focus and never reports selection.
        descText.setFocused(false);
        descText.setSelected(false);
    }

    /**
     * Each share action logs its own event code (1, 2, 7 or 8) with itemInfo.id, so an item must
     * be bound before any of them runs.
     */
    @Override
    public final void shareToWx() {
        //分享到微信
        EventTracker.onEventOneKeyShareProductClick(1, itemInfo.id);
        ShareHelper.shareProductInfo(getContext(), shareInfo);
    }

    @Override
    public final void shareToFriends() {
        // Friends and poster sharing return early without shareInfo, and both convert it to
        // ProductShareData first.
        if(this.shareInfo == null) return;

        EventTracker.onEventOneKeyShareProductClick(2, itemInfo.id);
        ProductShareData shareData = ProductShareData.fromShareProductInfo(this.shareInfo);
        ShareHelper.shareToppickProduct(getContext(), shareData);
    }

    @Override
    public final void saveLocal() {
        if(this.shareInfo == null) return;

        EventTracker.onEventOneKeyShareProductClick(7, itemInfo.id);
        ProductShareData shareData = ProductShareData.fromShareProductInfo(this.shareInfo);
        ShareHelper.shareToppickPoster(getContext(), shareData);
    }

    @Override
    public final void saveLink() {
        // Only a non-empty share_copy_url is copied, after CryptoUtils.signUrl; otherwise nothing
        // is logged, copied or shown in a toast.
        if (shareInfo != null && shareInfo.itemInfo != null ) {
            String url = shareInfo.itemInfo.share_copy_url;
            if (!TextUtils.isEmpty(url)) {
                EventTracker.onEventOneKeyShareProductClick(8, itemInfo.id);
                DeviceInfo.copyToClipboard(CryptoUtils.signUrl(url));
                AppUtils.showToast(R.string.order_detail_copy_success);
            }
        }
    }

    /**
     * Selects exactly the indicator at index. An index outside the list, or an item with one image
     * and so no indicators, leaves all of them unselected.
     */
    final void setIndex(int index) {
        for (int i = 0; i < indicators.size(); ++i) {
            View indicator = indicators.get(i);
            indicator.setSelected(i == index);
        }
    }

    private void updateIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        if (images.size() <= 1) {
            return;
        }
        for (int i = 0; i < images.size(); ++i) {
            // With video_url set, page 0 gets a text label, and every later dot keeps the 6 dp
            // left gap because i is nonzero: 3 images give a label, a dot and a dot.
            if (!TextUtils.isEmpty(itemInfo.video_url) && i == 0) {
                TextView indicator = new TextView(getContext());
                indicator.setTextColor(Color.WHITE);
                indicator.setTextSize(10);
                indicator.setBackgroundResource(R.drawable.product_detail_top_video_indicator);
                indicator.setText(R.string.product_detail_video);
                indicatorContainer.addView(indicator);
                indicators.add(indicator);
                continue;
            }
            View indicator = new View(getContext());
            indicator.setBackgroundResource(R.drawable.product_detail_top_image_indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.setMargins(i == 0 ? 0 : indicatorSize, 0, 0, 0);
            indicatorContainer.addView(indicator, layoutParams);
            indicators.add(indicator);
        }
    }

    @Override
    public final void onVideoStart() {
        if(indicatorContainer != null) {
            indicatorContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if(itemInfo == null || TextUtils.isEmpty(itemInfo.id)) return;

        ActivityLauncher.openProductDetail(this.getContext(), itemInfo.id);
    }

    public int getVedioHeight() {
        if(this.slideImageView == null) return 0;
        // A third of the carousel's current height plus 5 dp: 990 px at density 3 gives 330 + 15 =
        // 345 px; before layout the result is just the 5 dp.
        return this.slideImageView.getHeight()/3+ UiUtils.dpToPx(5);
    }

    /**
     * Starts the description marquee and hides the indicators even when there is no video; a
     * present video view is then started through onPlayClick.
     */
    public final void activate() {
        descText.clearFocus();
        descText.setFocused(true);
        descText.setSelected(true);
        this.onVideoStart();
        if(this.videoView != null) this.videoView.onPlayClick();
    }

    // 有视频时，切换到非首个位置即释放视频
    static void releaseVideoOnPageChange(SuperProductHeaderItem item, int position) {
        // Goes through releaseVideo, so the indicators return and the marquee stops as well; items
        // without a video_url are left alone on every page.
        if (item.itemInfo != null && !TextUtils.isEmpty(item.itemInfo.video_url) && position != 0) {
            item.releaseVideo();
        }
    }
}
