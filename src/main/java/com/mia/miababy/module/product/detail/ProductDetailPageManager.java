package com.mia.miababy.module.product.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductBenefits;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.detail.view.ItemRecommendProductItemView;
import com.mia.miababy.module.product.detail.view.OptionalGoodsSelectListener;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout;
import com.mia.miababy.uiwidget.snapscroll.SnapScrollView;
import com.mia.miababy.uiwidget.video.MYVideoView;

/**
 * The first page of the product page (the gallery): top picture or video, name, price, chosen specification,
 * promotions, recommendations and brand items. Pulling up at its bottom snaps to the detail page.
 */
public final class ProductDetailPageManager implements SnapPageLayout.SnapPageContent {
    private final View rootView;
    private final SnapScrollView scrollView;
    private final SimpleDraweeView topImage;
    private final MYVideoView videoView;
    private final TextView nameView;
    private final TextView priceView;
    private final TextView specView;
    private final TextView promotionView;
    private final TextView recommendTitle;
    private final LinearLayout recommendList;
    private final TextView brandTitle;
    private final LinearLayout brandList;
    private final View pullHint;
    private CommonHeader header;
    private OptionalGoodsSelectListener optionalGoodsSelectListener;

    public ProductDetailPageManager(Context context) {
        rootView = View.inflate(context, R.layout.product_detail_gallery_page, null);
        scrollView = (SnapScrollView) rootView.findViewById(R.id.gallery_scroll_view);
        topImage = (SimpleDraweeView) rootView.findViewById(R.id.gallery_top_image);
        videoView = (MYVideoView) rootView.findViewById(R.id.gallery_video);
        nameView = (TextView) rootView.findViewById(R.id.gallery_name);
        priceView = (TextView) rootView.findViewById(R.id.gallery_price);
        specView = (TextView) rootView.findViewById(R.id.gallery_spec);
        promotionView = (TextView) rootView.findViewById(R.id.gallery_promotion);
        recommendTitle = (TextView) rootView.findViewById(R.id.gallery_recommend_title);
        recommendList = (LinearLayout) rootView.findViewById(R.id.gallery_recommend_list);
        brandTitle = (TextView) rootView.findViewById(R.id.gallery_brand_title);
        brandList = (LinearLayout) rootView.findViewById(R.id.gallery_brand_list);
        pullHint = rootView.findViewById(R.id.gallery_pull_hint);
    }

    public void setHeader(CommonHeader header) {
        this.header = header;
    }

    public void setOptionalGoodsSelectListener(OptionalGoodsSelectListener listener) {
        this.optionalGoodsSelectListener = listener;
    }

    public void bindData(MYProductDetail detail, MYProductDetailSaleInfo saleInfo, RecommendProductContent recommend, ProductBrand brand) {
        if (detail.productDetailInfo != null) {
            nameView.setText(detail.productDetailInfo.name);
            if (header != null) {
                header.getTitleTextView().setText(detail.productDetailInfo.name);
            }
            // A product with a video shows it in place of the top picture.
            if (!TextUtils.isEmpty(detail.productDetailInfo.top_video)) {
                videoView.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.GONE);
                videoView.setVideoPath(detail.productDetailInfo.top_video);
            } else {
                videoView.setVisibility(View.GONE);
                topImage.setVisibility(View.VISIBLE);
                ImageHelper.display(detail.productDetailInfo.getFirstPic(), topImage);
            }
        }
        bindPromotion(detail);
        updateSaleInfo(saleInfo);
        bindRecommend(recommend, brand);
    }

    public void updateSaleInfo(MYProductDetailSaleInfo saleInfo) {
        if (saleInfo == null) {
            return;
        }
        priceView.setText("¥" + saleInfo.getProductSalePrice());
        specView.setText(saleInfo.item_choosed_string);
        specView.setVisibility(TextUtils.isEmpty(saleInfo.item_choosed_string) ? View.GONE : View.VISIBLE);
    }

    /** The promotions (benefits) of the product, one a line. */
    public void bindPromotion(MYProductDetail detail) {
        StringBuilder text = new StringBuilder();
        if (detail.benefits != null) {
            for (ProductBenefits benefit : detail.benefits) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(benefit.mark_name == null ? "" : benefit.mark_name + " ")
                        .append(benefit.benefit_des == null ? "" : benefit.benefit_des);
            }
        }
        promotionView.setText(text);
        promotionView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void bindRecommend(RecommendProductContent recommend, ProductBrand brand) {
        fillProducts(recommendTitle, recommendList, recommend);
        fillProducts(brandTitle, brandList, brand == null ? null : brand.item_brand_items);
    }

    private void fillProducts(TextView title, LinearLayout list, RecommendProductContent content) {
        list.removeAllViews();
        boolean empty = content == null || content.productInfos == null || content.productInfos.isEmpty();
        title.setVisibility(empty ? View.GONE : View.VISIBLE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        if (!TextUtils.isEmpty(content.title)) {
            title.setText(content.title);
        }
        for (MYProductInfo product : content.productInfos) {
            ItemRecommendProductItemView item = new ItemRecommendProductItemView(list.getContext());
            item.setData(product);
            list.addView(item);
        }
    }

    /** The detail page under the gallery is shown (true) or left (false): the pull-up hint shows only on the gallery. */
    public void setDetailPageVisible(boolean visible) {
        pullHint.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public void pauseVideo() {
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause();
        }
    }

    public MYVideoView getVideoView() {
        return videoView.getVisibility() == View.VISIBLE ? videoView : null;
    }

    public void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
        setDetailPageVisible(false);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public boolean isAtBottom() {
        View content = scrollView.getChildAt(0);
        return content == null || scrollView.getScrollY() + scrollView.getHeight() >= content.getMeasuredHeight();
    }
}
