/*
 * Renders one product row of a ranked hot list and routes its taps. bind(info, rank) stores the
 * product and fills the image, colour count, title, price block, commission, promotion tags and
 * rank badge. onClick later reads that stored product's id, so bind has to run first. The row and
 * its buy button share one click handler. The ShareDialog2 callbacks work from a separate
 * shareInfo field, and most of them return early when it is null.
 */
package com.mia.miababy.module.toplist.newlist;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class NewHotProductItemView extends RelativeLayout implements View.OnClickListener, ShareDialog2.ShareListener{

    SimpleDraweeView mProductImage;
    TextView mProductName;
    FlowLayout mPromotionLayout;
    TextView mSalePrice;
    TextView mCommission;
    TextView mBuyNow;
    DeleteLineTextView mOrignalPrice;
    ImageView mRankTagImage;
    TextView mColorNum;
    View mColorNumContainer;
    TextView mPlusLabel;

    private ShareProductInfo shareInfo;
    private MYProductInfo productInfo;


    public NewHotProductItemView(Context context) {
        super(context);
        initView();
    }

    public NewHotProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewHotProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflate before binding so ButterKnife can find the children. The tag row is limited to one
     * line with 3dp gaps.
     */
    private void initView() {
        inflate(this.getContext(), R.layout.hot_list_product_item_view, this);
        ButterKnife.bind(this);

        mPromotionLayout.setMaxLines(1);
        mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3f));

        setOnClickListener(this);
        mBuyNow.setOnClickListener(this);
    }

    /**
     * rank is zero-based: 0, 1 and 2 select the first, second and third badge, and any rank above
     * 2 hides the badge. Every visibility is set on both branches, so calling bind again on the
     * same view leaves nothing over from the earlier product.
     */
    public final void bind(MYProductInfo info, int rank) {
        this.productInfo = info;

        // The container is hidden when colour_nums is null or empty, but the text is set either
        // way.
        mColorNumContainer.setVisibility(TextUtils.isEmpty(this.productInfo.colour_nums) ? View.GONE : View.VISIBLE);
        mColorNum.setText(this.productInfo.colour_nums);
        ImageHelper.display(info.getFirstPic(), mProductImage);

        // The plain title is the brand name and a space, when a brand with a non-empty name
        // exists, then the product name. For example, brand "A" and name "B" give "A B".
        StringBuilder builder = new StringBuilder();
        if (this.productInfo.brand != null && !TextUtils.isEmpty(this.productInfo.brand.name)) {
            builder.append(this.productInfo.brand.name).append(" ");
        }
        builder.append(this.productInfo.name);

        // With a special promotion description, the title becomes that description, a space, then
        // the brand and name text. The first description.length() characters are covered by an
        // image span drawn on the tag background, so the description appears as a red badge in
        // front of the name.
        if (!TextUtils.isEmpty(this.productInfo.special_promotion_desc)) {
            String titleText = this.productInfo.special_promotion_desc + " " + builder.toString();
            ImageSpan span = new SpanUtils.ImageSpanBuilder(R.drawable.two_category_hot_list_tag_bg, this.productInfo.special_promotion_desc)
                    .setTextColor(0xffea4141).setTextSize(9).setSpacing(2).setHeightPadding(1.5f).build();

            SpannableString string = new SpanUtils.SpannableBuilder(titleText, 0, this.productInfo.special_promotion_desc.length())
                    .setCustomSpan(span).build();
            this.mProductName.setText(string);
        } else {
            this.mProductName.setText(builder.toString());
        }

        // Discount branch: the large price is the discount price, shown beside the discount label.
        // sale_price is shown as a reference price with the strike-through turned off.
        if(this.productInfo.isShowDiscount()) {
            this.mPlusLabel.setVisibility(VISIBLE);
            this.mPlusLabel.setText(this.productInfo.getDiscountLabel());
            String salePriceText = "¥".concat(this.productInfo.getDiscountPrice());
            // The pattern \d+\.?\d* matches only the number, for example "12.50" in "¥12.50", not
            // the currency sign. The sale-price dimension is applied through that pattern.
            SpannableString string = new SpanUtils.SpannableBuilder(salePriceText, "\\d+\\.?\\d*")
                    .setSizeRes(R.dimen.product_sale_price).build();
            mSalePrice.setText(string);

            String originalPriceText = String.format("¥%s", NumberFormatter.format2(this.productInfo.sale_price));
            this.mOrignalPrice.setVisibility(VISIBLE);
            this.mOrignalPrice.setDeleteLineEnable(false);
            this.mOrignalPrice.setText(originalPriceText);

        } else {
            this.mPlusLabel.setVisibility(GONE);
            // The strike-through is turned back on here because an earlier bind of this view may
            // have turned it off in the discount branch.
            this.mOrignalPrice.setDeleteLineEnable(true);
            String salePriceText = "¥".concat(this.productInfo.getSalePrice());
            SpannableString string = new SpanUtils.SpannableBuilder(salePriceText, "\\d+\\.?\\d*")
                    .setSizeRes(R.dimen.product_sale_price).build();
            mSalePrice.setText(string);


            // The struck-through market price shows only when it is positive and either the user
            // is not a Plus member or extend_f is empty. Otherwise it is hidden; for example, a
            // market_price of 0 hides it.
            if (info.market_price > 0 && (!UserSession.isPlusMember() || TextUtils.isEmpty(info.extend_f))) {
                String originalPriceText = String.format("¥%s", NumberFormatter.format2(info.market_price));
                this.mOrignalPrice.setText(originalPriceText);
                this.mOrignalPrice.setVisibility(VISIBLE);
            } else {
                this.mOrignalPrice.setVisibility(GONE);
            }
        }

        // The commission text is decoded from extend_f for every product, but only Plus members
        // see it.
        mCommission.setText(CryptoUtils.decodeWithPrefixChecked(info.extend_f));
        mCommission.setVisibility(UserSession.isPlusMember() ? VISIBLE : GONE );

        bindPromotions();

        // only the top three ranks get a badge
        if(rank > 2) {
            this.mRankTagImage.setVisibility(GONE);
            return;
        }

        mRankTagImage.setVisibility(VISIBLE);
        switch (rank) {
            case 0 :
                this.mRankTagImage.setImageResource(R.drawable.new_hot_list_one);
                break;
            case 1 :
                this.mRankTagImage.setImageResource(R.drawable.new_hot_list_two);
                break;
            case 2 :
                this.mRankTagImage.setImageResource(R.drawable.new_hot_list_three);
                break;
        }
    }

    /**
     * Rebuilds the tag row from scratch, in this order: self-operated label, special self label,
     * business mode, each promotion range description, and last the label for products that are
     * not self-operated. That last label appears only when the online config's showNonBusiness is
     * on.
     */
    private void bindPromotions() {
        // Clearing first keeps tags from a previous bind from piling up on reuse.
        this.mPromotionLayout.removeAllViews();

        if(productInfo.isSelf()) {
            mPromotionLayout.addView(createTagView(this.productInfo.getIsSelfStr()));
        }

        if(!TextUtils.isEmpty(productInfo.special_self_label)) {
            mPromotionLayout.addView(createTagView(this.productInfo.special_self_label));
        }

        if (!TextUtils.isEmpty(productInfo.business_mode)) {
            mPromotionLayout.addView(createTagView(productInfo.business_mode));
        }

        this.productInfo.clearPromotionList();
        if (productInfo.promotion_range_list != null) {
            for (int i = 0; i < productInfo.promotion_range_list.size(); ++i) {
                TextView tagView = createTagView(this.productInfo.promotion_range_list.get(i).promotion_desc);
                // Promotion entries with empty text give null and are skipped, so they add no
                // blank tag.
                if(tagView != null) {
                    mPromotionLayout.addView(tagView);
                }
            }

        }

        if(!productInfo.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            mPromotionLayout.addView(createTagView(this.productInfo.getIsSelfStr()));
        }
    }

    /**
     * Returns null for null or empty text. Otherwise it returns a 9sp label with the same red
     * colour and background as the title badge.
     */
    private TextView createTagView(String tagStr) {
        if(TextUtils.isEmpty(tagStr)) {
            return null;
        }

        TextView textView = new TextView(this.getContext());
        textView.setTextSize(9);
        textView.setTextColor(0xffea4141);
        textView.setBackgroundResource(R.drawable.two_category_hot_list_tag_bg);
        textView.setText(tagStr);
        return textView;
    }


    @Override
    public void onClick(View v) {
        // Taps on the row and on the buy button both arrive here. A null or empty product id makes
        // the tap do nothing; otherwise the product detail screen opens for that id.
        if(TextUtils.isEmpty(this.productInfo.id)) {
            return;
        }
        ActivityLauncher.openProductDetail(this.getContext(), this.productInfo.id);
    }

    /**
     * Passes the current shareInfo to ShareHelper's product-share path.
     */
    @Override
    public final void shareToWx() {
        ShareHelper.shareProductInfo(this.getContext(), this.shareInfo);
    }

    /**
     * Converts shareInfo to ProductShareData for the toppick product share, and does nothing when
     * there is no share info.
     */
    @Override
    public final void shareToFriends() {
        if(this.shareInfo == null) {
            return;
        }

        ProductShareData shareData = ProductShareData.fromShareProductInfo(this.shareInfo);
        ShareHelper.shareToppickProduct(this.getContext(), shareData);
    }

    /**
     * Uses the same conversion as shareToFriends but sends the data to the poster path.
     */
    @Override
    public final void saveLocal() {
        if(this.shareInfo == null) {
            return;
        }

        ProductShareData shareData = ProductShareData.fromShareProductInfo(this.shareInfo);
        ShareHelper.shareToppickPoster(this.getContext(), shareData);
    }

    /**
     * Needs share info, its item info and a non-empty copy URL. It then logs the click with this
     * product's id, signs the URL, copies it to the clipboard and shows the copy-success toast. It
     * reads productInfo, so bind must have run.
     */
    @Override
    public final void saveLink() {
        if(this.shareInfo == null || this.shareInfo.itemInfo == null) {
            return;
        }

        String shareUrl = this.shareInfo.itemInfo.share_copy_url;
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        EventTracker.onEventOneKeyShareProductClick(8, this.productInfo.id);
        shareUrl = CryptoUtils.signUrl(shareUrl);
        DeviceInfo.copyToClipboard(shareUrl);
        AppUtils.showToast(R.string.order_detail_copy_success);
    }
}
