/*
 * A vertical LinearLayout that renders a product's detail header. setData clears all children,
 * adds the top image area and the name and price view at once, then posts four messages to
 * MyHandler, which appends the remaining sections by calling the package-private refresh methods.
 * Each refresh inflates a layout, appends it at the end, looks up its inner view by id across the
 * whole header and keeps it in a field. The getters and setSpecifications read those fields, so
 * the related-size section must already be built. A subscriber given to subscribeEvent is kept, so
 * a related-size view built later still receives it.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductAdvantage;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailHeaderView extends LinearLayout {

    private MYSlideImageView mSlideImageView;
    private SimpleDraweeView mPromotionsImageView;
    private ProductDetailPointView mPointView;
    private RecommendProductSlideImage mRecommendProductLayout;
    private ProductDetailBuyNoticeView mBuyNoticeView;
    private ProductDetailNamePriceView mNamePriceView;
    private ProductDetailRatesView mRateView;
    private ProductDetailPromotionsView mPromotionsView;
    private ProductDetailRelativeSizeView mRelativeSizeView;
    private View mRateSpace;
    private View mRelativeSizeLinearLayout;
    private LinearLayout mAdvantageContainer;
    private MYProduct mProduct;
    private ProductDetailStoreInfoView mStoreInfoView;
    private TextView mBrandGroupName;
    /**
     * Package-private so MyHandler can assign and show it after inflating the image-detail layout.
     */
    RelativeLayout mLoadingImageDetail;
    private ProductDetailCShopView mCShopView;

    /**
     * True when the product carries shop_info; set in setData and used to suppress the notice
     * section and the point data.
     */
    private boolean isCShop;
    /**
     * Kept so that refreshRelatSize can subscribe a related-size view that is built after
     * subscribeEvent was called.
     */
    private Object mSubscriber;

    /**
     * The default Handler constructor binds to the looper of the thread that builds this view, so
     * the section messages run on that thread.
     */
    private Handler mHandler = new MyHandler(this);

    public ProductDetailHeaderView(Context context) {
        this(context, null);
    }

    public ProductDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * A null or empty url leaves the mark image untouched; otherwise the bitmap loads
     * asynchronously and is marked 320 dpi, so the view scales it as such a bitmap when drawing.
     */
    private void checkAndDisplayMark(final String url) {
        if (url == null || url.length() == 0) return;

        // Looked up before the load starts, so this needs the top image layout to be inflated
        // already by refreshTopBigImage.
        final ImageView view = (ImageView) findViewById(R.id.product_detail_header_mark_imageview);
        ImageLoader.loadImage(url, new ImageLoadCallback() {

            @Override
            public void onLoadingFailed() {

            }

            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                bitmap.setDensity(320);
                view.setImageBitmap(bitmap);
            }

        });
    }

    /**
     * 品牌店名称
     */
    private void initBrandGroupName(final MYProduct mYProduct) {
        if (mYProduct != null && mYProduct.product != null && !TextUtils.isEmpty(mYProduct.product.brand_group_name)) {
            final String brandGroupName = mYProduct.product.brand_group_name;
            mBrandGroupName.setText(brandGroupName);
            mBrandGroupName.setVisibility(View.VISIBLE);
            final MYBrand brand = mYProduct.product.getBrand();
            final String brandName = brand != null ? brand.name : null;
            // brandId holds the brand's name, or an empty string when the name is empty, and is
            // passed as the first argument to startBrandActivity.
            final String brandId = TextUtils.isEmpty(brandName)? "" : brand.name;
            mBrandGroupName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing when there is no brand or its id is empty.
                    if(brand != null && !TextUtils.isEmpty(brand.id)){
                        ActivityNavigator.startBrandActivity(getContext(), brandId, brand == null ? null : brand.id);
                    }
                }
            });
        }else {
            mBrandGroupName.setVisibility(View.GONE);
        }
    }
    /**
     * 专场图片
     */
    private void initPromotionsImage(final MYProduct mYProduct){
        // A null product leaves the banner view's visibility unchanged.
        if(mYProduct != null) {
            if( mYProduct.product != null && mYProduct.product.activity_banner != null ){
                ImageLoader.display(mYProduct.product.activity_banner.pic, mPromotionsImageView);
                mPromotionsImageView.setVisibility(View.VISIBLE);
                mPromotionsImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner url is read again at click time, and an empty url makes the
                        // click do nothing.
                        if(!TextUtils.isEmpty(mYProduct.product.activity_banner.url)) {
                            ActivityNavigator.openUrl(getContext(),mYProduct.product.activity_banner.url);


                        }
                    }
                });
            }else{
                mPromotionsImageView.setVisibility(View.GONE);
            }
        }

    }


    final void refreshCshop() {
        // A shop section is added only for shop products, the same condition that sets isCShop.
        if (mProduct.shop_info != null) {
            final View view = View.inflate(getContext(), R.layout.product_detail_header_cshop, null);
            addView(view, getChildCount());
            mCShopView = (ProductDetailCShopView) findViewById(R.id.product_detail_header_cshop);
            mCShopView.setData(mProduct.shop_info);
        }
    }

    /**
     * Clears old items, then adds advantage items left to right only while their total measured
     * width fits within the screen width minus 20dp. Example with 1020px available and items of
     * 400, 400, 300 and 200: the first two total 800, the 300 item is skipped because 1100 exceeds
     * 1020, and the 200 item still fits at 1000 because the loop keeps going. Expects
     * product.product to be non-null.
     */
    private void refreshMiaStrengthArea(MYProduct product) {
        mAdvantageContainer.removeAllViews();
        if (product.product.mia_advantage_lists != null && product.product.mia_advantage_lists.size() != 0) {
            mAdvantageContainer.setVisibility(View.VISIBLE);
            int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(20.0F);
            int maxWidth = 0;
            for (MYProductAdvantage item : product.product.mia_advantage_lists){
                ProductDetailStrengthItem itemView = new ProductDetailStrengthItem(getContext());
                itemView.setMiaStrengthIcon(item.icon);
                itemView.setMiaStrengthText(item.advantage);
                if(UiUtils.measureWidth(itemView) + maxWidth <= width) {
                    maxWidth = maxWidth + UiUtils.measureWidth(itemView);
                    mAdvantageContainer.addView(itemView);
                }
            }
        } else {
            mAdvantageContainer.setVisibility(View.GONE);
        }
    }
    /**
     * 商品名称和价格
     */
    private void refreshNamePrice() {
        // Created in code rather than inflated; in setData it lands directly after the top image
        // area.
        mNamePriceView = new ProductDetailNamePriceView(getContext());
        addView(mNamePriceView, getChildCount());
        mNamePriceView.setData(mProduct);
    }

    final void refreshNotice() {
        // Shop products get no notice section at all.
        if(!isCShop){
            mBuyNoticeView = new ProductDetailBuyNoticeView(getContext(), null);
            addView(mBuyNoticeView, getChildCount());
            // For a multi-SPU product, an entry labelled with the product id is put first in the
            // notices, creating the list if it is null. This changes the product's own list, so a
            // second call on the same product adds a second entry.
            if(mProduct.product.isMultiSpu()) {
                mProduct.notices = mProduct.notices == null ? new ArrayList<MYAttribute>() : mProduct.notices;
                mProduct.notices.add(0, new MYAttribute("编码:", mProduct.product.getId()));
            }
            // isCShop is always false inside this branch, so the notices are always passed.
            mBuyNoticeView.setData(isCShop? null : mProduct.notices, mProduct.product.insurance_img);
        }
    }

    final void refreshPoint() {
        if (mProduct.point != null) {
            final View view = View.inflate(getContext(), R.layout.product_detail_header_point, null);
            addView(view, getChildCount());
            mPointView = (ProductDetailPointView) findViewById(R.id.product_detail_header_point);
            mPointView.setData(isCShop? null : mProduct.point);
        }
    }

    final void refreshPromotion() {
        View promotionView = View.inflate(getContext(), R.layout.product_detail_header_promotion, null);
        addView(promotionView, getChildCount());
        mAdvantageContainer= (LinearLayout) findViewById(R.id.product_detail_header_miastrength_container);
        mPromotionsView = (ProductDetailPromotionsView) findViewById(R.id.product_detail_header_promotions);

        this.refreshMiaStrengthArea(mProduct);
        mPromotionsView.setData(mProduct.product.promotion_lists);
    }


    final void refreshRate() {
        if (mProduct.product.rates != null && !mProduct.product.rates.isEmpty()) {
            final View view = View.inflate(getContext(), R.layout.product_detail_header_rate, null);
            addView(view, getChildCount());
            mRateSpace = findViewById(R.id.product_detail_header_rate_space);
            mRateView = (ProductDetailRatesView) findViewById(R.id.product_detail_header_rate);
            mRateView.setData(mProduct.product);
            // The spacer is shown only when there is no point data and rateCount is positive;
            // non-empty point data or a zero rate count hides it.
            mRateSpace.setVisibility((mProduct.point != null && !mProduct.point.isEmpty()) || mProduct.product.rateCount <= 0 ? View.GONE : View.VISIBLE);
        }
    }


    final void refreshRelatSize() {
        // With no relation items the section is skipped and the related-size fields keep their
        // earlier values, while the getters below dereference them without a check.
        if(mProduct.product.relation_items == null) return;
        mRelativeSizeLinearLayout = View.inflate(getContext(), R.layout.product_detail_header_relative_size, null);
        addView(mRelativeSizeLinearLayout, getChildCount());
        mRelativeSizeView = (ProductDetailRelativeSizeView) findViewById(R.id.product_detail_header_relative_size);
        mRelativeSizeView.setBuyLimit(mProduct.product.buyLimit);
        mRelativeSizeView.setRelativeProducts(mProduct.product.id, mProduct.product.relation_items);
        // Applies a subscriber registered before this section existed.
        if (mSubscriber != null) mRelativeSizeView.subscribeEvent(mSubscriber);
    }

    final void refreshStoreInfo() {
        final View view = View.inflate(getContext(), R.layout.product_detail_header_store_info, null);
        addView(view, getChildCount());
        mStoreInfoView = (ProductDetailStoreInfoView) findViewById(R.id.product_detail_header_store_info_view);
        mStoreInfoView.setData(mProduct.store_info);
    }

    /** 商品大图 */
    private void refreshTopBigImage(){
        final View view = View.inflate(getContext(), R.layout.product_detail_header_image, null);
        addView(view, getChildCount());
        mBrandGroupName = (TextView) findViewById(R.id.product_detail_header_brand_group_name);
        mSlideImageView = (MYSlideImageView) findViewById(R.id.product_detail_header_slideimageview);
        // The slider height is set to the screen width, so together with square images loaded at
        // screen width the gallery is square.
        mSlideImageView.getLayoutParams().height = UiUtils.getScreenWidth();
        mSlideImageView.setLoopSlide(true);
        mSlideImageView.setStrategy(new MYSlideImageView.Strategy<String>() {
            @Override
            public View instantiateItem(Context container, String item, int position) {
                final SquareImageView imageView = new SquareImageView(container);
                imageView.getHierarchy().setPlaceholderImage(R.drawable.common_placeholder);
                ImageLoader.display(item, imageView, UiUtils.getScreenWidth(), UiUtils.getScreenWidth());
                return imageView;
            }
        });
        mPromotionsImageView = (SimpleDraweeView) findViewById(R.id.product_detail_header_promotions_imaegview);

        // The images are bound after the strategy is set, so each page is built through it.
        mSlideImageView.setData(mProduct.product.pic);
        checkAndDisplayMark(mProduct.product.customMark);
        initBrandGroupName(mProduct);
        initPromotionsImage(mProduct);
    }

    public int getBuyAmount() {
        return mRelativeSizeView.getBuyAmount();
    }

    public int getImageHeight() {
        return mSlideImageView.getHeight();
    }

    public Rect getRelativeSizeHeight() {
        final Rect rect = new Rect();
        rect.top = mRelativeSizeLinearLayout.getTop();
        // bottom holds the section's height rather than a bottom coordinate, while top is its
        // offset within the header.
        rect.bottom = mRelativeSizeLinearLayout.getHeight();
        return rect;
    }

    public MYProductStock getSelectedSpecifition() {
        return mRelativeSizeView.getSelectedSpecification();
    }

    /**
     * 高亮规格区域
     */
    public void highLightSpecificationArea() {
        mRelativeSizeView.showHighLightLines();
    }

    /**
     * A null product is ignored and the previous content stays. Otherwise all children are
     * removed, the top image and name-price sections are added at once, and the rest appear only
     * after this returns and the queued messages run.
     */
    public void setData(MYProduct product) {
        if (product == null) return;
        this.mProduct = product;
        this.isCShop = product.shop_info != null;
        this.removeAllViews();
        this.refreshTopBigImage();
        this.refreshNamePrice();
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
        mHandler.sendEmptyMessage(3);
    }

    public void setRecommendProductData(RecommendProductContent data) {
        if(data == null) return;
        final View view = View.inflate(getContext(), R.layout.product_recommend, null);
        // Inserted before the last child, which is the image-detail layout once all four messages
        // have run; on an empty header the index is -1, which makes addView append.
        addView(view, getChildCount() - 1);
        mRecommendProductLayout = (RecommendProductSlideImage) findViewById(R.id.product_detail_header_recommend);
        mRecommendProductLayout.setData(data);
        mRecommendProductLayout.setClickEventId(2062);
    }

    /**
     * Forwards to the related-size view, so the related-size section must already be built.
     */
    public void setSpecifications(List<MYProductStock> specifications, boolean addToShopCart, boolean forBuyNow, String goodType) {
        mRelativeSizeView.setSpecifications(specifications, addToShopCart, forBuyNow, goodType);
    }

    /**
     * Stores the subscriber and forwards it now if the related-size view exists; otherwise
     * refreshRelatSize applies it when the section is built.
     */
    public void subscribeEvent(Object subscriber) {
        this.mSubscriber = subscriber;
        if (mRelativeSizeView != null) {
            mRelativeSizeView.subscribeEvent(subscriber);
        }
    }
}
