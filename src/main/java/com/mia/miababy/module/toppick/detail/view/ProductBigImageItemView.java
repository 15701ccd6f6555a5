/*
 * Top gallery of the product detail page: a looping, screen-width image slider, an optional
 * rolling review strip, a current/total page indicator and a slot for a video item. onDataBound
 * fills these from the bound info item. The page listener and slide strategy receive this view so
 * they can update the index and call releaseVideoIfPageChanged. Tapping an image opens the preview
 * with the product and sale info set through setProductInfo, and the video is released when the
 * view leaves the window.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailTopImageItemView;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.module.toppick.detail.data.ProductDetailInfoData;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.commons.image.ImageHelper;

import java.util.ArrayList;

public class ProductBigImageItemView extends NewProductItemBaseView implements View.OnClickListener, ProductDetailTopImageItemView.VideoStartListener {

    private View indexLayout;
    private TextView currentIndexView;
    private TextView indexCountView;
    private MYSlideImageView slideImageView;
    private ProductBarrageView barrageView;

    /**
     * 定制图角标
     */
    ImageView customizedImgMark;
    /**
     *  视频item
     */
    ProductDetailTopImageItemView videoItemView;

    /**
     * After binding this is the same list as infoData.images, kept for the page count.
     */
    ArrayList<MYImage> images;

    ProductDetailInfoData infoData;

    private MYProductDetail productDetail;
    private MYProductDetailSaleInfo saleInfo;

    public ProductBigImageItemView(Context context) {
        super(context);

        indexLayout = findViewById(R.id.index_layout);
        currentIndexView = (TextView)findViewById(R.id.current_index);
        indexCountView = (TextView)findViewById(R.id.index_count);
        customizedImgMark = (ImageView)findViewById(R.id.customized_img_mark);
        slideImageView = (MYSlideImageView)findViewById(R.id.slide_image_view);
        barrageView = findViewById(R.id.product_barrage_view);

        slideImageView.setIndicatorVisible(GONE);
        // The height is set to the screen width so the slider is square.
        slideImageView.getLayoutParams().height = UiUtils.getScreenWidth();
        slideImageView.setLoopSlide(true);
        slideImageView.setViewPagerListener(new BigImagePageListener(this));
        slideImageView.setStrategy(new BigImageSlideStrategy(this));
    }

    /**
     * The index is shown exactly as given; onDataBound starts it at 1, so it is one-based.
     */
    public void setIndex(int index) {
        this.currentIndexView.setText(String.valueOf(index));
    }

    @Override
    protected final void onDataBound() {
        infoData = (ProductDetailInfoData)itemData;
        if(infoData != null) {
            slideImageView.setData(infoData.images);

            ArrayList<MYProductDetail.RollingKoubei> koubeis = infoData.rollingKoubeis;
            // The strip is visible only when rolling is on and there is at least one entry. The
            // data is still passed on so the strip resets or stays idle.
            barrageView.setVisibility(infoData.isRolling && koubeis != null && !koubeis.isEmpty() ? VISIBLE : GONE);
            barrageView.setData(koubeis);

            String brandName = infoData.brandName;
            if(!TextUtils.isEmpty(brandName)){
                // brandName is handed to the image loader as its source, and the result is
                // delivered to a callback that holds this view.
                ImageHelper.loadBitmapWithCallback(brandName,new BigImageBitmapCallback(this));
            }
            images = infoData.images;
            if(images != null) {
                // The indicator appears only with more than one image; for example, 5 images show
                // 1 over 5.
                indexLayout.setVisibility(images.size() > 1 ? VISIBLE : GONE);
                indexCountView.setText(images.size() + "");
                setIndex(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds an Integer position. Taking it modulo the slider's data count folds looped
        // positions back into the list, so tag 7 with 5 images opens index 2.
        int index = ((Integer)v.getTag()) % slideImageView.getDataCount();
        ActivityLauncher.openImagePreviewForProduct(getContext(), infoData.images, index, ImagePreviewActivity.PreviewType.PhotoPreview, productDetail, saleInfo);
    }

    /**
     * 视频开始播放的回调
     */
    @Override
    public final void onVideoStart() {
        if(indexLayout != null) {
            indexLayout.setVisibility(GONE);
        }
    }

    /**
     * 释放掉当前视频播放
     */
    public final void releaseVideo() {
        // Does nothing unless there is both a video item and its video view.
        if(videoItemView != null && videoItemView.getVideoView() != null) {
            videoItemView.getVideoView().release();
            videoItemView.getVideoView().setVisibility(GONE);
            indexLayout.setVisibility(VISIBLE);
            // The preheat overlay is shown again only if the bound data carries preheat info.
            videoItemView.setShowPreheatView(infoData != null && infoData.preheatInfo != null);
        }
    }

    public MYVideoView getVideoView() {
        if(videoItemView != null) {
            return videoItemView.getVideoView();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The video is released before detaching so playback does not outlive the view.
        this.releaseVideo();
        super.onDetachedFromWindow();
    }

    /**
     * Must be called before an image tap for the preview to receive product and sale info;
     * otherwise null values are passed.
     */
    public final void setProductInfo(MYProductDetail detail, MYProductDetailSaleInfo saleInfo) {
        this.productDetail = detail;
        this.saleInfo = saleInfo;
    }

    /**
     * Stops the video once the slider moves away from the first page.
     */
    static void releaseVideoIfPageChanged(ProductBigImageItemView view, int position) {
        // Only data with a non-empty subtitle triggers the release. infoData must already be bound
        // before any page change reaches this method.
        if (!TextUtils.isEmpty(view.infoData.subtitle) && position != 0) {
            view.releaseVideo();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_top_iamge_index_view;
    }
}
