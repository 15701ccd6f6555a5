/*
 * Brand card on the recommend feed, bound from cardInfo.brand_card: a logo, name, sales text and a
 * horizontal product gallery. The card and the share button share one click handler. The gallery
 * calls back into onProductClick and onSeeAllClick because this view registers itself as its
 * listener. Plus members also get a share button; it opens a ShareDialog whose listener reaches
 * shareBrandPoster. That method checks storage permission and then builds a BrandSharePosterView
 * from the brand and its first two products.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.brand.BrandSharePosterView;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class BrandItemView extends HomeRecommendCardBaseView implements View.OnClickListener,
        RecommendProductHorizontalView.OnProductClickListener {
    private SimpleDraweeView brandImage;
    private TextView brandName;
    private RecommendProductHorizontalView productGallery;
    /**
     * Package-visible so the static shareBrandPoster can read it. It is null when the card had no
     * brand_card.
     */
    MYProductDetailBrandExtendInfo brandInfo;
    private TextView brandDesc;
    private View shareButton;

    public BrandItemView(Context context) {
        this(context, null);
    }

    public BrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_recommend_brand_view, this);

        brandImage = (SimpleDraweeView) findViewById(R.id.homepage_brand_image);
        brandName = (TextView) findViewById(R.id.homepage_brand_name);
        brandDesc = (TextView) findViewById(R.id.brand_desc);
        shareButton = findViewById(R.id.share_button);
        productGallery = (RecommendProductHorizontalView) findViewById(R.id.homepage_brand_item_product_gallery);
        setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected final void bindData() {
        this.brandInfo = this.cardInfo.brand_card;
        if (this.brandInfo == null) {
            return;
        }
        // Shown only to Plus members. onClick checks membership again at tap time, so a stale
        // visible button still does not open sharing for a non-member.
        shareButton.setVisibility(UserSession.isPlusMember() ? View.VISIBLE : View.GONE);

        // An empty pic hides the image, but display is still called with the empty value.
        brandImage.setVisibility(TextUtils.isEmpty(brandInfo.pic) ? GONE : VISIBLE);
        ImageHelper.display(brandInfo.pic, this.brandImage);
        this.brandName.setText(brandInfo.name);
        this.brandDesc.setText(brandInfo.fancied_sale_string);
        // Passing this makes the gallery's product and see-all taps land in onProductClick and
        // onSeeAllClick below.
        this.productGallery.setProducts(brandInfo.brandExtendProductList, this);
        // Set after setProducts, using the brand-specific see-all image.
        this.productGallery.setSeeAllImageId(R.drawable.homepage_brand_item_product_gallery_see_all);
    }

    @Override
    public void onClick(View view) {
        // Any click other than a Plus member's share tap, including the card itself, opens the
        // brand page; a card bound without brand data does neither.
        if (view == shareButton && UserSession.isPlusMember() && brandInfo != null) {
            ShareDialog dialog = new ShareDialog(getContext());
            dialog.setOnShareClickListener(new BrandShareListener(this));
            dialog.show();
        } else {
            this.onSeeAllClick();
        }
    }

    @Override
    public final void onSeeAllClick() {
        // A card bound without brand_card data has no brand page to open.
        if (brandInfo == null) {
            return;
        }
        EventTracker.onEventHomeOutletClick(clickEventId, brandInfo.id,null,cardInfo.rec_info,null,null,cardInfo.type,cardInfo.model_id);
        ActivityLauncher.openBrandDetailById(getContext(), this.brandInfo.getId());
    }

    @Override
    public final void onProductClick(int position) {
        // A reused card bound without brand data or products still shows the earlier products.
        if (brandInfo == null || brandInfo.brandExtendProductList == null) {
            return;
        }
        // position indexes brandExtendProductList directly, so it must be within the list's size.
        String productId = brandInfo.brandExtendProductList.get(position).id;
        EventTracker.onEventHomeOutletClick(clickEventId,brandInfo.id,null,cardInfo.rec_info,null,productId,cardInfo.type,cardInfo.model_id);
        ActivityLauncher.openProductDetail(getContext(), productId);

    }

    // Builds the brand share poster from the first two products once permission is granted.
    static void shareBrandPoster(BrandItemView view, boolean shareMode) {
        // Without storage permission it only requests it and returns. No dialog or poster is
        // created in that call.
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission((Activity) view.getContext());
            return;
        }
        // The progress dialog is shown before the poster is built and is handed to
        // BrandPosterCallback together with the shareMode flag.
        MYProgressDialog dialog = new MYProgressDialog(view.getContext());
        dialog.show();
        BrandSharePosterView posterView = new BrandSharePosterView(view.getContext());
        posterView.setOnDownloadListener(new BrandPosterCallback(view, dialog, shareMode));
        // The poster needs the first two products.
        if (view.brandInfo.brandExtendProductList != null && view.brandInfo.brandExtendProductList.size() >= 2) {
            MYProductInfo firstProduct = view.brandInfo.brandExtendProductList.get(0);
            MYProductInfo secondProduct = view.brandInfo.brandExtendProductList.get(1);
            // The poster gets a MYBrand holding only the name and pic copied from the extend info,
            // plus the brand's share_url.
            MYBrand brand = new MYBrand();
            brand.name = view.brandInfo.name;
            brand.pic = view.brandInfo.pic;
            posterView.bindData(brand, firstProduct, secondProduct, view.brandInfo.share_url);
        }
    }
}
