/*
 * Builds the top section of a product detail page inside one vertical, white LinearLayout. setData
 * clears all children and adds the slide image block (square, looping, with optional custom mark,
 * brand group name and activity banner) followed by the name/price view, then queues four messages
 * on a HeaderBuildHandler. The static add methods each append one section at the end, look up its
 * views with findViewById across the whole header and bind them from productData, so they need
 * setData to have run first. The remaining public methods pass through to the relative size view,
 * the slide image or the anchor view once those exist.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductAdvantage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.List;

public class ProductDetailHeaderView extends LinearLayout {
    /**
     * Product last passed to setData; every static add method reads its nested product fields.
     */
    MYProduct productData;
    private ProductDetailNamePriceView namePriceView;
    ProductDetailPromotionsView promotionsView;
    ProductDetailCShopView shopView;
    ProductDetailBuyNoticeView buyNoticeView;
    ProductDetailRatesView ratesView;
    View ratesDivider;

    ProductDetailStoreInfoView storeInfoView;
    View relativeSizeAnchor;
    ProductDetailRelativeSizeView relativeSizeView;
    LinearLayout strengthContainer;
    RelativeLayout contentContainer;

    /**
     * Event target kept by setRelativeSizeData so that addRelativeSize can apply it when the
     * relative size view is created later; null means none was given.
     */
    Object relativeSizeData;
    /**
     * True when the product has shop info; addBuyNotice adds nothing in that case.
     */
    boolean hasShopInfo;
    private MYSlideImageView slideImage;
    private RecommendProductSlideImage recommendSlideImage;
    private SimpleDraweeView activityBanner;
    private TextView brandName;

    public ProductDetailHeaderView(Context context) {
        this(context, null);
    }

    public ProductDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Appends the strength row and the promotions view, fills the row with advantage icons and
     * texts, and passes promotion_lists to the promotions view; the row is hidden when there are
     * no advantages.
     */
    static void addStrengthAndPromotions(ProductDetailHeaderView view) {
        int usedWidth = 0;
        view.addView(View.inflate(view.getContext(), R.layout.product_detail_header_strength, null), view.getChildCount());
        view.strengthContainer = (LinearLayout) view.findViewById(R.id.product_detail_strength_container);
        view.promotionsView = (ProductDetailPromotionsView) view.findViewById(R.id.product_detail_promotions_view);
        MYProduct product = view.productData;
        view.strengthContainer.removeAllViews();
        if (product.product.mia_advantage_lists != null && product.product.mia_advantage_lists.size() != 0) {
            view.strengthContainer.setVisibility(VISIBLE);
            // The row's width budget is the screen width less 20dp. Example at 3x density on a
            // 1080px screen: the budget is 1020px; items of 400, 400 and 300px give 400, 800, then
            // 1100, which is skipped, and a later 200px item still fits at 1000 because the loop
            // checks every item.
            int maxWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(20f);
            for (MYProductAdvantage advantage : product.product.mia_advantage_lists) {
                ProductDetailStrengthItem item = new ProductDetailStrengthItem(view.getContext());
                item.setMiaStrengthIcon(advantage.icon);
                item.setMiaStrengthText(advantage.advantage);
                // only items that still fit into the single row are added
                if (UiUtils.measureWidth(item) + usedWidth <= maxWidth) {
                    // The item is measured again after the check; the sum grows only by items that
                    // were actually added.
                    usedWidth = UiUtils.measureWidth(item) + usedWidth;
                    view.strengthContainer.addView(item);
                }
            }
        } else {
            view.strengthContainer.setVisibility(GONE);
        }
        view.promotionsView.setData(view.productData.product.promotion_lists);
    }

    static void addBuyNotice(ProductDetailHeaderView view) {
        // The buy notice is added only for products without shop info.
        if (!view.hasShopInfo) {
            view.buyNoticeView = new ProductDetailBuyNoticeView(view.getContext(), null);
            view.addView(view.buyNoticeView, view.getChildCount());
            if (view.productData.product.isMultiSpu()) {
                // Multi-SPU products also get a code line made of a fixed prefix and the product
                // id.
                view.buyNoticeView.setSpuCode("\u7f16\u7801:" + view.productData.product.getId());
            }
            view.buyNoticeView.bindAttributes(!view.hasShopInfo ? view.productData.notices : null, view.productData.product.insurance_img);
        }
    }

    static void addRates(ProductDetailHeaderView view) {
        // Products with no rates get neither the rates view nor its divider.
        if (view.productData.product.rateCount > 0) {
            view.addView(View.inflate(view.getContext(), R.layout.product_detail_header_rates, null), view.getChildCount());
            view.ratesDivider = view.findViewById(R.id.product_detail_rates_divider);
            view.ratesView = (ProductDetailRatesView) view.findViewById(R.id.product_detail_rates_view);
            view.ratesView.setData(view.productData.product);
            // The divider is hidden when point data is present and non-empty.
            view.ratesDivider.setVisibility(view.productData.point != null && !view.productData.point.isEmpty()
                    || view.productData.product.rateCount <= 0 ? GONE : VISIBLE);
        }
    }

    static void addShopInfo(ProductDetailHeaderView view) {
        if (view.productData.shop_info != null) {
            view.addView(View.inflate(view.getContext(), R.layout.product_detail_header_cshop, null), view.getChildCount());
            view.shopView = (ProductDetailCShopView) view.findViewById(R.id.product_detail_cshop_view);
            // This line runs only with non-null shop info, because the whole section is skipped
            // otherwise.
            view.shopView.setData(view.productData.shop_info);
        }
    }

    static void addRelativeSize(ProductDetailHeaderView view) {
        // relativeSizeView and relativeSizeAnchor are set only here, so the relative size methods
        // below need relation_items to have been non-null.
        if (view.productData.product.relation_items != null) {
            view.relativeSizeAnchor = View.inflate(view.getContext(), R.layout.product_detail_header_relative_size, null);
            view.addView(view.relativeSizeAnchor, view.getChildCount());
            view.relativeSizeView = (ProductDetailRelativeSizeView) view.findViewById(R.id.product_detail_relative_size_view);
            view.relativeSizeView.setBuyLimit(view.productData.product.buyLimit);
            view.relativeSizeView.setRelationItems(((MYProductInfo) view.productData.product).id, view.productData.product.relation_items);
            // Applies an event target given before this section existed; one given afterwards goes
            // straight to the view through setRelativeSizeData.
            if (view.relativeSizeData != null) {
                view.relativeSizeView.setEventTarget(view.relativeSizeData);
            }
        }
    }

    static void addStoreInfo(ProductDetailHeaderView view) {
        // Added for every product; store_info is passed to the view unchanged.
        view.addView(View.inflate(view.getContext(), R.layout.product_detail_header_store_info, null), view.getChildCount());
        view.storeInfoView = (ProductDetailStoreInfoView) view.findViewById(R.id.product_detail_store_info_view);
        view.storeInfoView.setData(view.productData.store_info);
    }

    final public void resetRelativeSize() {
        relativeSizeView.animateDividers();
    }

    final public void setRelativeSizeData(Object data) {
        this.relativeSizeData = data;
        if(this.relativeSizeView != null){
            this.relativeSizeView.setEventTarget(data);
        }
    }

    final public void updateStocks(List<MYProductStock> stocks, boolean isSuiteLoaded, String stockId) {
        relativeSizeView.setSpecifications(stocks, isSuiteLoaded, false, stockId);
    }

    public int getBuyAmount() {
        return this.relativeSizeView.getBuyAmount();
    }

    public int getImageHeight() {
        return this.slideImage.getHeight();
    }

    public Rect getRelativeSizeHeight() {
        // top is the anchor's top within this header, and bottom holds the anchor's height rather
        // than a coordinate, so callers get position and size in one Rect.
        Rect result = new Rect();
        result.top = relativeSizeAnchor.getTop();
        result.bottom = relativeSizeAnchor.getHeight();
        return result;
    }

    public MYProductStock getSelectedSpecifition(){
        return this.relativeSizeView.getSelectedSpecification();
    }

    public void setData(MYProduct productInfo) {
        if(productInfo != null) {
            this.productData = productInfo;
            this.hasShopInfo = this.productData.shop_info != null;
            // Clearing all children first keeps each section's ids unique, which the findViewById
            // lookups here and in the add methods rely on when data is bound again.
            removeAllViews();
            View v = View.inflate(getContext(), R.layout.product_detail_header_slideimage, null);
            addView(v, getChildCount());

            brandName = (TextView) findViewById(R.id.product_detail_brand_name);
            slideImage = (MYSlideImageView) findViewById(R.id.product_detail_header_slide_image);
            // Setting the height to the screen width makes the slide image square.
            slideImage.getLayoutParams().height = UiUtils.getScreenWidth();
            slideImage.setLoopSlide(true);
            slideImage.setStrategy(new SlideImageLoadStrategy(this));
            activityBanner = (SimpleDraweeView) findViewById(R.id.product_detail_activity_banner);

            slideImage.setData(productData.product.pic);

            final String customMark = this.productData.product.customMark;
            // A custom mark image is downloaded only when the string is non-empty; its listener
            // receives this header and the border image view.
            if (customMark != null && customMark.length() != 0) {
                ImageView customImageView = (ImageView) findViewById(R.id.slide_image_border);
                ImageLoader.downloadImage(customMark, new CustomMarkLoadListener(this, customImageView));
            }
            // 添加品牌信息
            bindBrandInfo(this.productData);
            if(productData != null){
                MYProduct data = productData;
                if(data.product != null && data.product.activity_banner != null){
                    ImageLoader.displayImage(data.product.activity_banner.pic, activityBanner);
                    activityBanner.setVisibility(VISIBLE);
                    activityBanner.setOnClickListener(new ActivityBannerClickListener(this, data));

                }else{
                    activityBanner.setVisibility(GONE);
                }
            }

            namePriceView = new ProductDetailNamePriceView(getContext());
            addView(namePriceView, getChildCount());
            namePriceView.setData(this.productData);

            // Messages are processed on the handler's looper after setData returns, so the work
            // done for them runs after the image block and the name/price view are in place.
            uiHandler.sendEmptyMessage(0);
            uiHandler.sendEmptyMessage(1);
            uiHandler.sendEmptyMessage(2);
            uiHandler.sendEmptyMessage(3);

        }
    }

    /**
     * 品牌组相关信息 + 点击事件处理
     */
    private void bindBrandInfo(MYProduct productData) {
        // The brand label shows only with a non-empty brand group name; otherwise it is hidden, so
        // binding again without one clears the old label.
        if(productData != null && productData.product != null && !TextUtils.isEmpty(productData.product.brand_group_name)){
            final MYProduct data = productData;
            final MYProductInfo productInfo = data.product;

            String text = productInfo.brand_group_name;
            // 设置品牌组名称
            brandName.setText(text);
            brandName.setVisibility(View.VISIBLE);
            final MYBrand myBrand = productInfo.getBrand();
            // The click listener gets the brand and a title that falls back to an empty string
            // when the brand or its name is missing.
            String name = (myBrand != null) ? myBrand.name: null;
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            final String pageTitle = name;
            brandName.setOnClickListener(new BrandClickListener(this, myBrand, pageTitle));
        }else{
            brandName.setVisibility(View.GONE);
        }
    }

    public void setRecommendProductData(RecommendProductContent recommendGoods) {
        if (null == recommendGoods) {
            return;
        }

        View v = View.inflate(getContext(), R.layout.layout_recommend_product_slide, null);
        // Inserted just before the last child, so with setData's children in place it sits above
        // whatever was appended last; with no children, an index of -1 appends.
        addView(v, getChildCount() - 1);
        recommendSlideImage = (RecommendProductSlideImage) findViewById(R.id.recommend_product_slide_image);
        recommendSlideImage.setData(recommendGoods);
        recommendSlideImage.setClickEventId(2062);
    }

    /**
     * Created with this header; setData sends it message codes 0 to 3.
     */
    private Handler uiHandler = new HeaderBuildHandler(this, (byte) 0);
}
