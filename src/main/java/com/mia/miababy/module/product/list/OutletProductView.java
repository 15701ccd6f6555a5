/*
 * Renders one product as a list cell and routes taps on it to either the product detail page or a
 * purchase flow. bindProductData (or setData, which passes no outlet) stores the product and its
 * outlet and then calls updateView, which rewrites every child view from that pair: image,
 * sold-out and opening-soon badges, name, prices, tags and recommendation text. The outlet's
 * started or ended state decides how the product's own sold-out and opening-soon flags are
 * combined. Both the whole cell and its buy button send clicks to onClick, which does nothing
 * until a product has been bound.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.TextInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class OutletProductView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView productImage;
    private ImageView soldOutView;
    private TextView openSoonView;
    private ProductMarkView markView;
    private TextView nameView;
    private FlowLayout promotionLayout;
    private TextView salePriceView;
    private TextView originalPriceView;
    private TextView commissionView;
    private TextView commentView;
    private View buyButton;
    private ColorCircleView colorView;
    private TextView recommendDescView;

    DownloadListener downloadListener;

    public interface DownloadListener{
        void onDownload(String url);
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    private MYProductInfo productInfo;
    /**
     * Optional tracking payload; a cell click reports it before opening the detail page only when
     * it has been set.
     */
    ProductClickParam clickParam;
    /**
     * Null when bound through setData; isSoldOut and isOpenSoon then treat the product as if its
     * outlet had ended.
     */
    private MYOutlet outlet;

    public OutletProductView(Context context) {
        this(context, null);
    }

    public OutletProductView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout to this frame, so every findViewById below depends on this call
        // coming first.
        inflate(context, R.layout.outlet_product, this);

        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        soldOutView  = (ImageView) findViewById(R.id.product_sold_out);
        openSoonView = (TextView) findViewById(R.id.product_open_soon);
        markView = (ProductMarkView) findViewById(R.id.product_marks);
        nameView = (TextView) findViewById(R.id.product_name);
        promotionLayout  = (FlowLayout) findViewById(R.id.business_mode_promotion_layout);
        // Promotion tags are held to a single row, with 3dp between tags.
        promotionLayout.setMaxLines(1);
        promotionLayout.setHorizontalSpacing(UiUtils.dpToPx(3.0f));
        salePriceView = (TextView) findViewById(R.id.product_sale_price);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        commissionView = (TextView) findViewById(R.id.commission_proportion);
        commentView = (TextView) findViewById(R.id.comment);
        buyButton = findViewById(R.id.product_action_buy);
        colorView = (ColorCircleView) findViewById(R.id.color_view);
        recommendDescView = (TextView) findViewById(R.id.recommendDesc);

        // The cell and the buy button share one listener and onClick tells them apart by view id.
        setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }

    /**
     * Store both values before updateView, which reads the fields; a null info hides the cell
     * instead of rendering it.
     */
    public final void bindProductData(MYProductInfo info, MYOutlet outlet){
        this.productInfo = info;
        this.outlet = outlet;

        this.updateView();
    }

    /**
     * With no outlet or an ended one, the product counts as sold out only if it is sold out and
     * not about to open. In a started outlet its own flag decides. In an outlet that has neither
     * started nor ended the badge is never shown.
     */
    private boolean isSoldOut() {
        if(outlet == null || outlet.isEnded()) {
            return this.productInfo.isSoldOut() && !this.productInfo.isOpenSoon();
        }else if(this.outlet.isStarted()) {
            return this.productInfo.isSoldOut();
        }
        return false;
    }

    /**
     * Mirrors isSoldOut: a started outlet never shows the opening-soon badge, while every other
     * state uses the product's own flag; both helpers assume productInfo is non-null.
     */
    private boolean isOpenSoon(){
        if(outlet == null || outlet.isEnded()) {
            return this.productInfo.isOpenSoon();
        }else if(this.outlet.isStarted()){
            return false;
        }
        return this.productInfo.isOpenSoon();
    }

    private void updateView(){
        // INVISIBLE rather than GONE keeps the empty cell's space in the list layout.
        this.setVisibility(this.productInfo == null ? View.INVISIBLE : View.VISIBLE);
        if(this.productInfo == null){
            return;
        }

        this.loadFirstPicture();
        this.soldOutView.setVisibility(this.isSoldOut() ? View.VISIBLE : View.GONE);
        this.openSoonView.setVisibility(this.isOpenSoon() ? View.VISIBLE : View.GONE);
        markView.setMark(this.productInfo.customMark,this.productInfo.getFirstSign());
        colorView.setData(productInfo.cluster_info);
        this.nameView.setText(this.productInfo.name + "");

        // For a sale price of "12.50" the text is "¥12.50"; the pattern matches only "12.50", so
        // the number is enlarged and the currency sign keeps its normal size.
        String sale_price = "¥".concat(productInfo.getSalePrice());
        SpannableBuilder builder = new SpannableBuilder(sale_price,"\\d+\\.?\\d*");
        SpannableString span = builder.setSizeRes(R.dimen.product_sale_price).build();
        salePriceView.setText(span);
        if(productInfo.isShowDiscount()) {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(productInfo.getDiscountPrice());
        }else {
            originalPriceView.setVisibility(View.GONE);
        }

        // Plus members get the decoded commission text, no buy button and a dark price; an empty
        // commission is INVISIBLE so the row keeps its height.
        if (UserSession.isPlusMember()) {
            commissionView.setVisibility(!TextUtils.isEmpty(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f))? View.VISIBLE : View.INVISIBLE);
            buyButton.setVisibility(View.GONE);
            commissionView.setText(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f));
            salePriceView.setTextColor(0xff333333);
        } else {
            commissionView.setVisibility(View.GONE);
            // Others get a pink price, and the buy button shows only when show_cart is exactly 1.
            buyButton.setVisibility(productInfo.show_cart == 1 ?  View.VISIBLE : View.GONE);
            salePriceView.setTextColor(0xfff74b6d);
        }
        this.commentView.setText(productInfo.favorable_comment_percent);
        this.commentView.setVisibility(TextUtils.isEmpty(productInfo.favorable_comment_percent) ? View.GONE : View.VISIBLE);

        updateTags();
        updateRecommendDesc();
    }

    private void updateRecommendDesc() {
        // Recommendation text appears only when the product asks for it and has at least one
        // non-empty entry.
        if(productInfo.isShowRecommendDesc){
            SpannableStringBuilder promotionStrBuilder = new SpannableStringBuilder("");
            if (productInfo.recommend_desc == null || productInfo.recommend_desc.isEmpty() ) {
                recommendDescView.setVisibility(View.GONE);
            }else {
                // Each entry keeps its own colour and the pieces are joined with no separator.
                for (TextInfo info : productInfo.recommend_desc) {
                    int color =  AppUtils.parseColor(info.color, 0);
                    promotionStrBuilder.append(new SpannableBuilder(info.text, 0).setColor(color).build());
                }
                // If every entry's text is empty the builder stays empty and the view is hidden.
                if (!TextUtils.isEmpty(promotionStrBuilder)) {
                    recommendDescView.setText(promotionStrBuilder);
                    recommendDescView.setVisibility(View.VISIBLE);
                }else {
                    recommendDescView.setVisibility(View.GONE);
                }
            }
        }else {
            recommendDescView.setVisibility(View.GONE);
        }
    }

    private void updateTags() {
        // Cells can be rebound to another product, so old tags must go first or they would pile
        // up.
        promotionLayout.removeAllViews();
        //自营标记
        if (productInfo.isSelf()) {
            promotionLayout.addView(createProModeTagView(productInfo.getIsSelfStr(), false));
        }
        if (!TextUtils.isEmpty(productInfo.special_self_label)) {
            promotionLayout.addView(createProModeTagView(productInfo.special_self_label, false));
        }
        if(!TextUtils.isEmpty(productInfo.business_mode)){
            promotionLayout.addView(createProModeTagView(productInfo.business_mode, false));
        }
        //促销
        productInfo.clearPromotionList();
        // Each promotion range becomes a white tag on the common list background, in list order.
        if (productInfo.promotion_range_list != null && productInfo.promotion_range_list.size() > 0) {
            for (int i = 0; i < productInfo.promotion_range_list.size(); i++) {
                TextView textView_1 = new TextView(getContext());
                textView_1.setTextColor(Color.WHITE);
                textView_1.setTextSize(10);
                textView_1.setBackgroundResource(R.drawable.bg_btn_common_list_shape);
                textView_1.setText(productInfo.promotion_range_list.get(i).promotion_desc);
                promotionLayout.addView(textView_1);
            }
        }
        // Non-self-run products get a grey tag at the end, only when the online config turns it
        // on.
        if(!productInfo.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            promotionLayout.addView(createProModeTagView(productInfo.getIsSelfStr(), true));
        }
    }

    /**
     * Returns null for empty text; otherwise a 10sp tag, pink for normal tags and grey for the
     * non-self-run one.
     */
    private View createProModeTagView(String text, boolean isGrey) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView textView = new TextView(getContext());
        textView.setTextSize(10);
        if (!isGrey) {
            textView.setTextColor(0xfff74b6d);
            textView.setBackgroundResource(R.drawable.list_product_business_text_view_bg);
        } else {
            textView.setTextColor(0xffc2c2c2);
            textView.setBackgroundResource(R.drawable.list_product_business_text_view_grey_bg);
        }
        textView.setText(text);
        return textView;
    }

    private void loadFirstPicture() {
        // The image is decoded at a square of half the screen width, e.g. 540×540 px on a 1080 px
        // wide screen.
        int size = UiUtils.getScreenWidth() / 2;
        loadImage(this.productInfo.getFirstPic(), productImage, size, size);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before any product is bound are ignored.
        if(this.productInfo == null) return;

        final int id = view.getId();
        if(id == R.id.product_action_buy){
            // The buy button runs a purchase refresh for this product id, carrying the product's
            // statistics, and hands the result to a listener tied to this view.
            new ProductPurchaseHelper(getContext(), this.productInfo.id)
                    .setStatistics(this.productInfo.getProductStatistics())
                    .setDoneListener(new ProductClickListener(this)).refresh();
        }else{
            if(clickParam != null) {
                EventTracker.onEventProductClick(clickParam);
            }
            ActivityLauncher.openProductDetail(getContext(), this.productInfo.id);
        }
    }

    private void loadImage(String url, SimpleDraweeView draweeView, int resizeWidth, int resizeHeight) {
        // A null url becomes an empty string for the request, while the image listener still
        // receives the url as given.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url))
                        .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight))
                        .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setControllerListener(new ProductImageListener(this, url))
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
    }

    /**
     * Binds with no outlet, so the badges depend on the product flags alone.
     */
    public void setData(MYProductInfo productInfo) {
        bindProductData(productInfo, null);
    }
}
