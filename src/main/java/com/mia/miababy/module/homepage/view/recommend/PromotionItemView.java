/*
 * Renders a promotion card on the recommend feed from cardInfo.promotion_card. bindData shows
 * either a text header (title and exten) or a banner image, then passes the card's products to a
 * horizontal product strip. Tapping the card or the strip's see-all item both go through
 * onSeeAllClick, which logs the click and opens a category product list. Tapping a product logs it
 * with its id and opens its detail page. bindData caches the promotion in promotionInfo, and the
 * click handlers do nothing while it is null.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeRecommendPromotionInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class PromotionItemView extends HomeRecommendCardBaseView implements View.OnClickListener, RecommendProductHorizontalView.OnProductClickListener {

    /**
     * Set on each bindData; it stays null until then, or when the card has no promotion, and both
     * click paths return early in that case.
     */
    private HomeRecommendPromotionInfo promotionInfo;

    private View titleLayout;
    private TextView titleView;
    private TextView extenView;

    private FrameLayout imageLayout;
    private SimpleDraweeView productImage;

    private RecommendProductHorizontalView productGallery;

    public PromotionItemView(Context context) {
        this(context, null);
    }

    public PromotionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.home_recommend_promotion_view, this);

        this.titleLayout = this.findViewById(R.id.homepage_promotion_title_layout);
        this.titleView = (TextView) this.findViewById(R.id.homepage_promotion_item_title);
        this.extenView = (TextView) this.findViewById(R.id.homepage_promotion_item_exten);

        this.imageLayout = (FrameLayout) this.findViewById(R.id.image_layout);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.homepage_promotion_item_image);

        this.productGallery = (RecommendProductHorizontalView) this.findViewById(R.id.homepage_promotion_item_product_gallery);

        this.setOnClickListener(this);
    }

    @Override
    protected final void bindData() {
        this.promotionInfo = this.cardInfo.promotion_card;
        if (this.promotionInfo == null) return;

        // pic_url decides the header form: null shows the text title layout and hides the image
        // layout, and any value does the reverse, so exactly one of the two is visible.
        this.titleLayout.setVisibility(this.promotionInfo.pic_url == null ? VISIBLE : GONE);
        this.imageLayout.setVisibility(this.promotionInfo.pic_url == null ? GONE : VISIBLE);

        if (this.promotionInfo.pic_url == null) {
            this.titleView.setText(this.promotionInfo.title);
            this.extenView.setText(this.promotionInfo.exten);
        } else {
            // The banner takes the aspect ratio carried by pic_url, so its height follows its
            // width.
            this.productImage.setAspectRatio(this.promotionInfo.pic_url.getAspectRatio());
            ImageHelper.display(this.promotionInfo.pic_url.getUrl(), this.productImage);
        }

        // This card is the strip's listener, so product taps reach onProductClick and the see-all
        // item reaches onSeeAllClick.
        this.productGallery.setProducts(promotionInfo.productInfos, this);
    }

    @Override
    public final void onSeeAllClick() {
        if (promotionInfo != null) {
            EventTracker.onEventHomeOutletClick(this.clickEventId, promotionInfo.getId(), null, this.cardInfo.rec_info,
                    null, null, this.cardInfo.type, this.cardInfo.model_id);
            ActivityLauncher.openActivityProductListWithCategory(getContext(),
                    promotionInfo.getId(), promotionInfo.exten, promotionInfo.cate_list);
        }
    }

    @Override
    public final void onProductClick(int position) {
        if (promotionInfo == null || promotionInfo.productInfos == null) {
            return;
        }
        // position is the tag the strip stores on product items, which are only its first six
        // positions, so it indexes productInfos directly.
        String productId = promotionInfo.productInfos.get(position).id;
        EventTracker.onEventHomeOutletClick(this.clickEventId, promotionInfo.getId(), null, this.cardInfo.rec_info,
                null, productId, this.cardInfo.type, this.cardInfo.model_id);
        ActivityLauncher.openProductDetail(getContext(), productId);
    }

    @Override
    public void onClick(View v) {
        // Tapping the card itself behaves like the strip's see-all item.
        this.onSeeAllClick();
    }
}
