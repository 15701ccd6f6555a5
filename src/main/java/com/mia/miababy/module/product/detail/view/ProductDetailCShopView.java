/*
 * Shows a shop card for a product: avatar, shop name, country flag and name, city and a promotion
 * line, all filled from one MYShopInfo by setData. Tapping the avatar or the name opens the shop's
 * main page through ActivityLauncher with the stored shop_id. A null shop hides the card and also
 * makes later taps do nothing, since onClick reads the same field.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShopInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.image.ImageLoader;

public class ProductDetailCShopView extends FrameLayout implements View.OnClickListener{

    private SimpleDraweeView shopAvatar, countryFlag;
    private TextView shopName, countryName, cityName;
    private MiaTextView promotionText;

    /**
     * Last shop passed to setData; onClick reads it, so taps do nothing until it is set.
     */
    private MYShopInfo shopInfo;

    public ProductDetailCShopView(Context context) {
        this(context, null);
    }

    public ProductDetailCShopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.product_detail_cshop_view, this);

        shopAvatar = (SimpleDraweeView) findViewById(R.id.product_detail_cshop_view_avatar);
        shopName = (TextView) findViewById(R.id.product_detail_cshop_view_name);
        countryFlag = (SimpleDraweeView) findViewById(R.id.product_detail_cshop_view_country_flag);
        countryName = (TextView) findViewById(R.id.product_detail_cshop_country_name);
        cityName = (TextView) findViewById(R.id.product_detail_cshop_view_city);
        promotionText = (MiaTextView) findViewById(R.id.product_detail_cshop_view_promotion_text);

        // Only the avatar and the name get this listener; the flag, country, city and promotion
        // views are not clickable here.
        shopAvatar.setOnClickListener(this);
        shopName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(shopInfo != null) {
            int id = view.getId();
            switch (id){
                case R.id.product_detail_cshop_view_avatar:
                case R.id.product_detail_cshop_view_name:
                    ActivityLauncher.openShopMain(getContext(), shopInfo.shop_id);
                    break;

                default:
                    break;
            }
        }
    }

    public void setData(MYShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        // Visibility follows the argument on every call, so passing null after real data hides a
        // card that was shown.
        setVisibility(this.shopInfo == null ? GONE : VISIBLE);
        if(this.shopInfo != null) {
            ImageLoader.displayImage(this.shopInfo.shop_avatar, shopAvatar);
            shopName.setText(this.shopInfo.shop_name);
            ImageLoader.displayImage(this.shopInfo.country_flag, countryFlag);
            countryName.setText(this.shopInfo.country);
            cityName.setText(this.shopInfo.city);
            // A null or empty promotion title is written as an empty string, so text from an
            // earlier shop is cleared.
            promotionText.setText(TextUtils.isEmpty(this.shopInfo.promotion_title) ? "" : this.shopInfo.promotion_title);
        }

    }

}
