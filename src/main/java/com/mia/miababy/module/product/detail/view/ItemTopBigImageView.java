/*
 * Shows the product detail top image slider, with its own row of page indicators, an optional
 * subtitle and an optional cover image load. bindData feeds the images to the slider and rebuilds
 * the indicators. When a video URL is present, page 0 is the video page and its indicator is a
 * text label instead of a dot. onPageChanged releases the video once the slider leaves page 0, and
 * setIndex highlights the matching indicator. setProductDetail supplies the product and sale info
 * that onClick passes to the image preview.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.module.product.detail.data.TopImageData;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class ItemTopBigImageView extends ProductItemBaseView implements View.OnClickListener, TopImageCallbacks {

    /**
     * Six dp in pixels, used both as the dot width and height and as the gap between dots;
     * computed once when the class loads.
     */
    private static int indicatorSize = UiUtils.dpToPx(6);
    private MYSlideImageView sliderView;
    TopImageData sliderData;
    ProductDetailTopImageItemView videoItemView;
    private LinearLayout indicatorLayout;
    ImageView coverImage;
    private TextView subtitleView;
    /**
     * Holds the indicators in page order, so index k in this list matches slider page k for
     * setIndex.
     */
    private ArrayList<View> indicatorViews = new ArrayList<>();
    private MYProductDetail productDetail;
    private MYProductDetailSaleInfo saleInfo;

    private Context context;

    public ItemTopBigImageView(Context context) {
        super(context);

		this.context = context;
        sliderView = (MYSlideImageView) findViewById(R.id.sliderView);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        subtitleView = (TextView) findViewById(R.id.subtitleView);

        sliderView.getLayoutParams().height = UiUtils.getScreenWidth();

        // The slider's own indicator is turned off because indicatorLayout, filled in bindData,
        // takes its place; sliding loops past the last page.
        sliderView.setIndicatorVisible(GONE);
        sliderView.setLoopSlide(true);
        sliderView.setViewPagerListener(new SlidePagerListener(this));
        sliderView.setStrategy(new SlideStrategy(this));
    }

    // Stops the video once the slider leaves the first (video) page.
    final void onPageChanged(int position) {
        if (!TextUtils.isEmpty(sliderData.videoUrl) && position != 0) {
            releaseVideo();
        }
    }

    /**
     * Selects only the indicator at position and clears the rest; with three indicators and
     * position 1, only the second is selected. A position outside the list, or the empty list left
     * by a single image, selects nothing.
     */
    final void setIndex(int position) {
        for (int idx=0; idx < indicatorViews.size(); ++idx) {
            View indicatorView = indicatorViews.get(idx);
            indicatorView.setSelected(idx == position);
        }
    }

    /**
     * Must be called before an image is tapped, or onClick passes null product and sale info to
     * the preview.
     */
    public final void setProductDetail(MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo) {
        this.productDetail = productDetail;
        this.saleInfo = saleInfo;
    }

    /**
     * Does nothing while there is no video item view or video view. Otherwise it releases
     * playback, hides the player and shows the indicators again.
     */
    public final void releaseVideo() {
        if (videoItemView != null && videoItemView.getVideoView() != null) {
            videoItemView.getVideoView().release();
            videoItemView.getVideoView().setVisibility(GONE);
            indicatorLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void hideIndicator() {
        if (indicatorLayout != null) {
            indicatorLayout.setVisibility(GONE);
        }
    }

    public final void hideSubtitle(){
        if (subtitleView != null){
            subtitleView.setVisibility(GONE);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_top_big_image;
    }

    /**
     * Returns null while no video item view has been set.
     */
    public MYVideoView getVideoView() {
        if(videoItemView != null)
            return videoItemView.getVideoView();
        return null;
    }

    @Override
    protected final void bindData() {

        sliderData = (TopImageData) itemData;

        if (sliderData != null) {

            sliderView.setData(sliderData.images);

            // Old indicators are cleared first so a rebind does not add a second set beside the
            // first.
            indicatorLayout.removeAllViews();
            indicatorViews.clear();
            // A single image gets no indicators at all.
            if (sliderData.images.size() > 1) {

                for (int k = 0; k < sliderData.images.size(); k++) {

                    final View indicatorView;
                    // Only page 0 can be the video page, and only when a video URL is set; it gets
                    // a white 10sp text label rather than a dot.
                    if (!TextUtils.isEmpty(sliderData.videoUrl) && k == 0) {
                        TextView textView = new TextView(context);
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(10f);
                        textView.setBackgroundResource(R.drawable.product_detail_top_preview_bg);
                        textView.setText(R.string.top_preview);
                        indicatorView = textView;
                        indicatorLayout.addView(indicatorView);

                    } else {
                        indicatorView = new View(context);
                        indicatorView.setBackgroundResource(R.drawable.product_detail_top_indicator);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                        // Each dot gets a left gap of one dot size except a dot at k 0. After a
                        // video label, the first dot (at k 1) keeps its gap.
                        params.setMargins(k == 0 ? 0 : indicatorSize, 0, 0, 0);
                        indicatorLayout.addView(indicatorView, params);
                    }
                    indicatorViews.add(indicatorView);
                }
            }
            setIndex(0);

            String coverImageUrl = sliderData.coverImageUrl;
            if (!TextUtils.isEmpty(coverImageUrl)) {

                // The cover image is loaded with an ImageLoadCallback holding this view; an empty
                // URL skips the load.
                ImageHelper.loadBitmapWithCallback(coverImageUrl, new ImageLoadCallback(this));
            }

            subtitleView.setVisibility(TextUtils.isEmpty(sliderData.subtitle) ? GONE : VISIBLE);
            subtitleView.setText(sliderData.subtitle);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold its page index as an Integer; a missing tag throws when
        // unboxed.
        int position = (Integer) v.getTag();
        ActivityLauncher.openImagePreviewForProduct(getContext(), sliderData.images, position, PreviewType.PhotoPreview, productDetail, saleInfo);
    }
}
