/*
 * Builds a product image for sharing with a friend. bindProduct shows one of three price layouts
 * (groupon, super factory or normal), then loads the product picture asynchronously through
 * ShareFriendImageCallback. When imageLoaded is true, notifyBitmapCreated renders the whole view
 * to an image file, has the media scanner index it and passes the path to the
 * OnFriendImageCreateListener.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

public class ProductDetailShareFriendImageView extends FrameLayout {
    SimpleDraweeView productImage;

    /** groupon style*/
    private View grouponContainer;
    private ImageView grouponMarkIcon;
    private TextView grouponPrice;

    /** super factory price style*/
    private View superPriceLayout;
    private TextView superFactoryPrice;

    /** normal price style*/
    private View normalContainer;
    private TextView priceView;
    private TextView promotionDesc;

    /**
     * notifyBitmapCreated does nothing while this is false.
     */
    boolean imageLoaded;
    OnFriendImageCreateListener bitmapListener;
    private String imageUrl;
    private ShareProductInfo.ProductShareInfo productInfo;

    public ProductDetailShareFriendImageView(Context context) {
        this(context, null);
    }

    public ProductDetailShareFriendImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailShareFriendImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.product_detail_share_friend_image_view, this);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image_view);

        this.grouponContainer = findViewById(R.id.groupon_container);
        this.grouponMarkIcon = (ImageView)findViewById(R.id.groupon_mark_icon);
        this.grouponPrice = (TextView)findViewById(R.id.groupon_price);
        this.normalContainer = findViewById(R.id.normal_product_container);
        this.priceView =  (TextView)findViewById(R.id.price);
        this.promotionDesc =  (TextView)findViewById(R.id.promotion_desc);
        this.superPriceLayout = findViewById(R.id.super_price_layout);
        this.superFactoryPrice = (TextView)findViewById(R.id.super_factory_price);
    }

    /**
     * Each branch shows exactly one price container and hides the other two, so rebinding a
     * different kind of product leaves no earlier layout visible. A null info returns with the
     * views unchanged.
     */
    public final void bindProduct(ShareProductInfo info, String imageUrl){
        if(info == null) return;

        this.imageUrl = imageUrl;
        this.productInfo = info.itemInfo;
        // Groupon products take precedence. Super factory applies only to non-groupon products
        // whose base_type equals ThemeStyle.typeSuperFactory and that are not second-kill, and all
        // other products fall through to the normal layout.
        boolean isGroupon = this.productInfo.isGrouponProduct();
        if(isGroupon){
            this.grouponContainer.setVisibility(VISIBLE);
            this.normalContainer.setVisibility(GONE);
            this.superPriceLayout.setVisibility(GONE);
            this.grouponPrice.setText(getProductPrice());

            // A groupon_word of 1 picks the plain groupon icon; any other value picks the tax
            // variant.
            int tagIconResId = this.productInfo.groupon_word == 1 ? R.drawable.product_detail_share_groupon_icon :
                    R.drawable.product_detail_share_groupon_tax_icon;
            this.grouponMarkIcon.setBackgroundResource(tagIconResId);
        } else {
            boolean isSuperFactory = this.productInfo.base_type == ThemeStyle.typeSuperFactory;
            if(isSuperFactory && !this.productInfo.isSecondKillProduct()){
                this.superPriceLayout.setVisibility(VISIBLE);
                this.grouponContainer.setVisibility(GONE);
                this.normalContainer.setVisibility(GONE);
                this.superFactoryPrice.setText(getProductPrice());
            } else {
                this.superPriceLayout.setVisibility(GONE);
                this.grouponContainer.setVisibility(GONE);
                this.normalContainer.setVisibility(VISIBLE);
                this.priceView.setText(getProductPrice());
                // Only the normal layout shows share_desc, and it is hidden when empty.
                this.promotionDesc.setVisibility(TextUtils.isEmpty(productInfo.share_desc) ? GONE : VISIBLE);
                this.promotionDesc.setText(productInfo.share_desc);
            }
        }

        // 图片url
        String url = TextUtils.isEmpty(this.imageUrl) ? productInfo.item_image : this.imageUrl;
        // The imageUrl passed in takes precedence; when it is null or empty, the product's
        // item_image is loaded instead.
        ImageHelper.loadBitmapWithCallback(url, new ShareFriendImageCallback(this));
    }

    /**
     * The pattern \\d+\\.?\\d* matches the numeric part, so for "¥59.9" the "59.9" is set to 16sp
     * converted to pixels while ¥ keeps the view's size.
     */
    private SpannableString getProductPrice() {
        String priceStr = "¥" + this.productInfo.getShareProductPrice();
        return new SpanUtils.SpannableBuilder(priceStr,"\\d+\\.?\\d*").setAbsoluteSize(UiUtils.spToPx(16)).build();
    }

    public void setOnBitmapCreateDoneListener(OnFriendImageCreateListener listener){
        this.bitmapListener = listener;
    }

    // 图片加载完成后把视图保存为图片, 并回调图片路径
    static void notifyBitmapCreated(ProductDetailShareFriendImageView view) {
        // Nothing is saved or reported before the picture has loaded; after that the view is saved
        // with 240, and the returned path goes to the media scanner and then to the listener if
        // one is set.
        if (view.imageLoaded) {
            String path = AppUtils.saveViewAsImage(view, 240);
            BitmapUtils.scanMediaFile(path);
            OnFriendImageCreateListener listener = view.bitmapListener;
            if (listener != null) {
                listener.onBitmapCreated(path);
            }
        }
    }

    public interface OnFriendImageCreateListener {
        void onBitmapCreated(String bitmapPath);
    }
}
