/*
 * Row view for a single-column product list. setData or setDataAndSimilar fills in the image, the
 * sold-out and open-soon badges, marks, color count, brand-prefixed name, sale price and discount
 * text. updatePriceViews then places one shared secondary price view, and updatePromotionTags
 * rebuilds the tag row. Clicks are told apart by source view: add-to-cart buys or opens the
 * product, the similar button opens a similar-goods screen, and any other click opens the product
 * URL or detail page. Share callbacks read shareInfo, report an event and hand off to ShareHelper.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.module.product.detail.BuyActionHelper;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.module.product.list.similar.SimilarGoodsActivity;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class SingleColumnProductItemView extends RelativeLayout implements View.OnClickListener, ShareDialog2.ShareListener {
    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mSalePrice;
    TextView mDiscountText;
    TextView mCommission;
    TextView mDiscountValue;
    ImageView mSoldOut;
    TextView mOpenSoon;
    LinearLayout mPriceContainer;
    FrameLayout imageContainer;
    FlowLayout mPromotionLayout;
    View mAddCart;
    View mSimilar;
    View mLine;
    TextView mBuyNow;
    ProductMarkView mMarks;
    LinearLayout mBottomContainer;

    View mColorNumContainer;
    TextView mColorNum;

    TextView mDownTagTextView;

    HeaderRefreshListener actionListener;

    private MYProductInfo product;
    /**
     * Reused on every bind; updatePriceViews sets its left margin before each placement, to 0 in
     * one branch and 6dp in another.
     */
    private LinearLayout.LayoutParams priceLayoutParams;
    /**
     * Kept from setDataAndSimilar because updatePriceViews runs afterwards and needs to know
     * whether the similar button is shown.
     */
    private boolean showSimilar;

    /**
     * Optional tracking parameter; when null, clicks still navigate but no click event is sent.
     */
    ProductClickParam clickParam;

    public SingleColumnProductItemView(Context context) {
        super(context);
        initView();
    }

    public SingleColumnProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SingleColumnProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.product_single_item, this);
        // The generated binding assigns the fields here, so the calls below on mBuyNow,
        // mPromotionLayout and the buttons depend on it.
        ButterKnife.bind(SingleColumnProductItemView.this);
        mBuyNow.setText("立即购买");
        int tipSize = 1;
        // Promotion tags are limited to a single line of the flow layout.
        mPromotionLayout.setMaxLines(tipSize);
        mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3));
        // Created in code once per row rather than inflated; updatePriceViews moves it between
        // mPriceContainer and mBottomContainer.
        priceTextView = new TextView(getContext());
        float size = 12;
        priceTextView.setTextSize(size);
        priceTextView.setTextColor(0xff999999);
        priceTextView.setSingleLine();
        priceLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row and its three buttons share one onClick, which tells them apart by the view
        // passed in.
        setOnClickListener(SingleColumnProductItemView.this);
        mBuyNow.setOnClickListener(this);
        mAddCart.setOnClickListener(this);
        mSimilar.setOnClickListener(this);
    }

    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }

    public final void showAddCartButton() {
        // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
        mBuyNow.setVisibility(View.INVISIBLE);
        mAddCart.setVisibility(View.VISIBLE);
    }

    public final void hideActionButtons() {
        mBuyNow.setVisibility(View.INVISIBLE);
        mAddCart.setVisibility(View.INVISIBLE);
    }

    public final void setBuyNowBackground() {
        mBuyNow.setBackgroundResource(R.drawable.product_single_sf_buy_now_bg);
    }

    public final void setLineVisible(boolean flag) {
        mLine.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setData(MYProductInfo product) {
        setDataAndSimilar(product, false);
    }

    /**
     * isSimilar controls both the similar button and, through showSimilar, whether the plus-member
     * branch may place the secondary price. product must be non-null, as it is dereferenced right
     * away.
     */
    public final void setDataAndSimilar(MYProductInfo product, boolean isSimilar) {
        showSimilar = isSimilar;
        mSimilar.setVisibility(showSimilar ? View.VISIBLE : View.GONE);
        this.product = product;
        int productImageSize = UiUtils.dpToPx(120);
        ImageHelper.displayResized(product.getFirstPic(), mProductImage, productImageSize, productImageSize);
        // isSoldOutState excludes open-soon products, so the two badges never show together.
        mSoldOut.setVisibility(isSoldOutState() ? View.VISIBLE : View.GONE);
        mOpenSoon.setVisibility(isOpenSoonState() ? View.VISIBLE : View.GONE);
        mMarks.setMark(product.customMark, product.getFirstSign());

        mColorNumContainer.setVisibility(TextUtils.isEmpty(this.product.colour_nums) ? View.GONE : View.VISIBLE);
        mColorNum.setText(this.product.colour_nums);

        StringBuilder builder = new StringBuilder();
        // The name becomes "brand name" with a space when a brand name exists, otherwise just the
        // product name.
        if (this.product.brand != null && !TextUtils.isEmpty(this.product.brand.name)) {
            builder.append(this.product.brand.name).append(" ");
        }
        builder.append(this.product.name);

        // The promotion label is put in front of the name, and the image span covers exactly its
        // characters; a 3-character label covers indexes 0 to 3.
        if (!TextUtils.isEmpty(this.product.special_promotion_desc)) {
            final String text = this.product.special_promotion_desc + " " + builder.toString();
            ImageSpan textTag = new SpanUtils.ImageSpanBuilder(R.drawable.product_single_label_bg, this.product.special_promotion_desc)
                    .setTextColor(0xFFE74291)
                    .setTextSize(11f)
                    .setSpacing(5f)
                    .setHeightPadding(1.5f)
                    .build();
            SpannableString spannableString = new SpanUtils.SpannableBuilder(text, 0, this.product.special_promotion_desc.length())
                    .setCustomSpan(textTag)
                    .build();
            mProductName.setText(spannableString);
        } else {
            mProductName.setText(builder.toString());
        }

        mDiscountText.setText(this.product.discount_text);
        // The size span covers only index 0 to 1, the currency sign, so for "¥59.00" only "¥" is
        // drawn at 12sp.
        mSalePrice.setText(new SpanUtils.SpannableBuilder("¥" + this.product.getSalePrice(), 0, 1).setAbsoluteSize(UiUtils.spToPx(12)).build());

        // The down tag is shown only when status is 3.
        mDownTagTextView.setVisibility(product.status == 3 ? View.VISIBLE : View.GONE);

        // Both helpers read this.product, so they must run after it has been replaced above.
        updatePriceViews();
        updatePromotionTags();
    }

    /**
     * Single shared secondary-price view; it has at most one parent at a time.
     */
    private TextView priceTextView;

    private void updatePriceViews() {
        // Detaching first is needed because the view may still sit in a container from the
        // previous bind, and addView on a view that already has a parent throws
        // IllegalStateException.
        if (priceTextView.getParent() != null) {
            ((ViewGroup) priceTextView.getParent()).removeView(priceTextView);
        }

        // This first chain picks the content. A discount price goes into mDiscountValue. Otherwise
        // the shared view gets the single sale price, or the struck-through market price when
        // market_price exceeds sale_price, or empty text.
        if (product.isShowDiscount()) {
            mDiscountValue.setText(product.getDiscountPrice());
        } else if (product.isShowSingleSalePrice()) {
            priceTextView.setText(product.single_sale_price);
        } else if (product.market_price > product.sale_price) {
            priceTextView.setText(new SpanUtils.SpannableBuilder("¥" + product.getMarketPrice(), 0).setStrikethrough().build());
        } else {
            priceTextView.setText("");
        }

        // The second chain picks the placement; for discount products only mDiscountValue shows
        // and the shared view stays detached.
        if (product.isShowDiscount()) {
            mCommission.setVisibility(GONE);
            mDiscountValue.setVisibility(VISIBLE);
        } else if (UserSession.isPlusMember()) {
            // The commission text is the decoded value, while its visibility follows the raw
            // extend_f.
            mCommission.setText(CryptoUtils.decodeWithPrefixChecked(product.extend_f));
            mCommission.setVisibility(TextUtils.isEmpty(product.extend_f) ? GONE : VISIBLE);
            // The secondary price is placed only when the similar button is hidden and the product
            // either has a single sale price or is a special promotion with a market price.
            if (!showSimilar && (product.isShowSingleSalePrice() || (product.isSpecialPromotion() && !TextUtils.isEmpty(product.getMarketPrice())))) {
                priceLayoutParams.leftMargin = 0;
                priceTextView.setLayoutParams(priceLayoutParams);
                // Without commission it goes into the price row; with commission it goes into the
                // bottom container, and only if it has text.
                if (TextUtils.isEmpty(product.extend_f)) {
                    mPriceContainer.addView(priceTextView);
                } else if (!TextUtils.isEmpty(priceTextView.getText())) {
                    mBottomContainer.addView(priceTextView);
                }

            }
            mDiscountValue.setVisibility(GONE);
        } else {
            mDiscountValue.setVisibility(GONE);
            mCommission.setVisibility(GONE);
            // Other users get the secondary price 6dp right of the sale price whenever
            // getMarketPrice is non-empty, even if the text set above is empty.
            if (!TextUtils.isEmpty(product.getMarketPrice())) {
                priceLayoutParams.leftMargin = UiUtils.dpToPx(6);
                priceTextView.setLayoutParams(priceLayoutParams);
                mPriceContainer.addView(priceTextView);
            }
        }
    }

    private boolean isSoldOutState() {
        // Open soon takes precedence over sold out.
        return product.isSoldOut() && !isOpenSoonState();
    }

    private boolean isOpenSoonState() {
        if (this.product.isOpenSoon()) {
            return true;
        } else {
            return false;
        }
    }

    private void updatePromotionTags() {
        // Rebuilt from scratch on each bind so tags from a previously bound product do not remain.
        mPromotionLayout.removeAllViews();
        // Tag order: self-operated tag, special self label, business mode, each promotion range,
        // then a grey tag for non-self products when the online config allows it.
        if (product.isSelf()) {
            mPromotionLayout.addView(createTagView(product.getIsSelfStr(), false, true));
        }
        if (!TextUtils.isEmpty(product.special_self_label)) {
            mPromotionLayout.addView(createTagView(product.special_self_label, false, true));
        }
        if (!TextUtils.isEmpty(product.business_mode)) {
            mPromotionLayout.addView(createTagView(product.business_mode, false, false));
        }
        product.clearPromotionList();
        if (product.promotion_range_list != null) {
            for (int i = 0; i < product.promotion_range_list.size(); i++) {
                TextView view = createTagView(product.promotion_range_list.get(i).promotion_desc, false, false);
                // createTagView returns null for empty text, and this loop skips those entries.
                if (view != null) {
                    mPromotionLayout.addView(view);
                }
            }
        }
        if (!product.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            mPromotionLayout.addView(createTagView(product.getIsSelfStr(), true, false));
        }
    }

    /**
     * isSelf takes priority over isGrey when choosing the text color and background.
     */
    private TextView createTagView(String text, boolean isGrey, boolean isSelf) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView tagTextView = new TextView(getContext());
        int textSize = 10;
        tagTextView.setTextSize(textSize);
        if (isSelf) {
            tagTextView.setTextColor(Color.WHITE);
            tagTextView.setBackgroundResource(R.drawable.product_single_column_promotion_bg);
        } else if (!isGrey) {
            tagTextView.setTextColor(0xffea4141);
            tagTextView.setBackgroundResource(R.drawable.list_product_business_text_view_bg);
        } else {
            tagTextView.setTextColor(0xffc2c2c2);
            tagTextView.setBackgroundResource(R.drawable.list_product_business_text_view_grey_bg);
        }
        tagTextView.setText(text);
        return tagTextView;
    }

    @Override
    public void onClick(View v) {
        if (v == mAddCart) {
            // New products go straight into the purchase flow with buy action type 0 and this
            // view's done callback. Other products behave like a row click, but without the
            // empty-id check.
            if (product.isNewProduct()) {
                BuyActionHelper.BuyParams buyParams = BuyActionHelper.createBuyParams(getContext(), product.id, null, null);
                buyParams.buyActionType = 0;
                new ProductPurchaseHelper(getContext(), product.id)
                        .setDoneListener(new ProductItemClickCallback(this))
                        .purchase(buyParams);
            } else {
                if (this.clickParam != null) {
                    EventTracker.onEventProductClick(this.clickParam);
                }
                if (TextUtils.isEmpty(product.url)) {
                    ActivityLauncher.openProductDetail(getContext(), product.id);
                } else {
                    ActivityLauncher.openUrl(getContext(), product.url);
                }
            }
        } else if (v == mSimilar) {
            // The similar-goods screen receives the id, name, first picture, sale price and
            // decoded commission.
            SimilarGoodsActivity.SimilarProduct similarProduct = new SimilarGoodsActivity.SimilarProduct();
            similarProduct.id = product.id;
            similarProduct.title = product.name;
            similarProduct.imageUrl = product.getFirstPic();
            similarProduct.price = product.sale_price;
            similarProduct.commission = CryptoUtils.decodeWithPrefixChecked(product.extend_f);
            ActivityLauncher.openSimilarGoods(getContext(), similarProduct);
        } else {
            // A row click with no product id does nothing.
            if (TextUtils.isEmpty(product.id)) {
                return;
            }

            if (this.clickParam != null) {
                EventTracker.onEventProductClick(this.clickParam);
            }

            // A product URL, when present, takes precedence over the detail page.
            if (TextUtils.isEmpty(product.url)) {
                ActivityLauncher.openProductDetail(getContext(), product.id);
            } else {
                ActivityLauncher.openUrl(getContext(), product.url);
            }
        }
    }

    /**
     * 以下分享功能
     */

    private ShareProductInfo shareInfo;


    @Override
    public final void shareToWx() {
        // Each share action reports its own event code together with the product id before
        // delegating to ShareHelper.
        EventTracker.onEventOneKeyShareProductClick(1, product.id);
        ShareHelper.shareProductInfo(getContext(), shareInfo);
    }

    @Override
    public final void shareToFriends() {
        // Sharing to friends and saving the poster both return early when shareInfo is null.
        if (shareInfo == null) return;
        EventTracker.onEventOneKeyShareProductClick(2, product.id);
        ProductShareData shareData = ProductShareData.fromShareProductInfo(shareInfo);

        ShareHelper.shareToppickProduct(getContext(), shareData);
    }

    @Override
    public final void saveLocal() {
        if (shareInfo == null) return;
        EventTracker.onEventOneKeyShareProductClick(7, product.id);
        ProductShareData shareData = ProductShareData.fromShareProductInfo(shareInfo);
        ShareHelper.shareToppickPoster(getContext(), shareData);
    }

    @Override
    public final void saveLink() {
        // Copying the link needs shareInfo, its itemInfo and a non-empty copy URL. The URL is
        // signed, put on the clipboard, and a toast confirms the copy.
        if (shareInfo == null || shareInfo.itemInfo == null) return;
        String copy_url = shareInfo.itemInfo.share_copy_url;
        if (TextUtils.isEmpty(copy_url)) return;
        EventTracker.onEventOneKeyShareProductClick(8, product.id);
        DeviceInfo.copyToClipboard(CryptoUtils.signUrl(copy_url));
        AppUtils.showToast(R.string.order_detail_copy_success);
    }

    public void setOnProductActionListener(HeaderRefreshListener listener) {
        this.actionListener = listener;
    }
}
