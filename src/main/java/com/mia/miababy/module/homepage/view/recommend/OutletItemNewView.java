/*
 * Outlet card on the recommend feed, bound from cardInfo.outlets_card. It shows a header image, a
 * horizontal product gallery and an arrow that appears only when there are products. The header
 * image tap and the gallery's see-all both go through openOutlet. That method logs the click and
 * then opens the outlet either by its app_url or as a product list. Product taps log the product
 * id and open the product detail.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class OutletItemNewView extends HomeRecommendCardBaseView implements View.OnClickListener,
        RecommendProductHorizontalView.OnProductClickListener {
    private SimpleDraweeView outletImage;
    private RecommendProductHorizontalView productGallery;
    private MYOutlet outletInfo;
    private View arrowView;


    public OutletItemNewView(Context context) {
        this(context, null);
    }

    public OutletItemNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        // FOCUS_BLOCK_DESCENDANTS keeps child views from taking focus.
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        inflate(context, R.layout.outlet_item_new, this);
        outletImage = (SimpleDraweeView) findViewById(R.id.homepage_outlet_item_image);
        arrowView = findViewById(R.id.homepage_outlet_item_arrow);
        productGallery = (RecommendProductHorizontalView) findViewById(R.id.homepage_outlet_item_product_gallery);
        // Only the header image gets this listener; the card root has none.
        outletImage.setOnClickListener(this);
    }

    @Override
    protected final void bindData() {
        this.outletInfo = cardInfo.outlets_card;
        if (this.outletInfo == null) {
            return;
        }
        // image_index is used without a null check, so an outlet card is expected to carry it.
        this.outletImage.setAspectRatio(outletInfo.image_index.getAspectRatio());
        ImageHelper.display(outletInfo.image_index.getUrl(), this.outletImage);
        this.productGallery.setProducts(outletInfo.products, this);
        // Read after setProducts. A null or empty products list hides the arrow.
        boolean hasProducts = this.getProductCount() > 0;
        this.arrowView.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns 0 when either the outlet or its product list is null, so callers need no checks of
     * their own.
     */
    private int getProductCount() {
        if (this.outletInfo == null || this.outletInfo.products == null) {
            return 0;
        }
        return this.outletInfo.products.size();
    }

    @Override
    public final void onSeeAllClick() {
        this.openOutlet();
    }

    @Override
    public final void onProductClick(int position) {
        // A reused card bound without outlet data or products still shows the earlier products.
        if (this.outletInfo == null || this.outletInfo.products == null) {
            return;
        }
        // position indexes outletInfo.products directly and must be within its size.
        String productId = this.outletInfo.products.get(position).id;
        // Unlike the other cards, the event also carries the outlet's app_url and orank.
        EventTracker.onEventHomeOutletClick(clickEventId,outletInfo.id,outletInfo.app_url,cardInfo.rec_info,outletInfo.orank,productId,cardInfo.type,cardInfo.model_id);
        ActivityLauncher.openProductDetail(this.getContext(), productId);
    }

    private void openOutlet() {
        // A card bound without outlets_card data has nothing to open.
        if (outletInfo == null) {
            return;
        }
        EventTracker.onEventHomeOutletClick(clickEventId, outletInfo.id,outletInfo.app_url, cardInfo.rec_info, outletInfo.orank, null,cardInfo.type,cardInfo.model_id);
        // isStartOutletByUrl chooses between loading app_url and opening the native product list
        // by id and title.
        if (outletInfo.isStartOutletByUrl()) {
            ActivityLauncher.openUrl(this.getContext(), outletInfo.app_url);
        } else {
            ActivityLauncher.openOutletProducts(this.getContext(), outletInfo.id, outletInfo.title);
        }
    }

    @Override
    public void onClick(View v) {
        // This check matters because the header image is the only view registered with this
        // listener.
        if (v.getId() == R.id.homepage_outlet_item_image) {
            this.openOutlet();
        }
    }
}
