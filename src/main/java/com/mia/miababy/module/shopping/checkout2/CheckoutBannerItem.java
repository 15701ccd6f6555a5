/*
 * Checkout banner row. setData loads the promote_image bitmap through ImageHelper and hands it to
 * a CheckoutBannerImageCallback given this item and the banner data, so the image view is filled
 * by that callback rather than here.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutBannerInfo;

public class CheckoutBannerItem extends RelativeLayout {
    SimpleDraweeView bannerImage;

    public CheckoutBannerItem(Context context) {
        this(context,null);
    }

    public CheckoutBannerItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CheckoutBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.checkout_banner_item, this);
        bannerImage = (SimpleDraweeView) findViewById(R.id.banner_imageView);

    }

    public void setData(CheckoutBannerInfo data) {
        // Nothing is set on the view synchronously, so a reused row keeps its previous image until
        // the callback runs.
        ImageHelper.loadBitmapWithCallback(data.promote_image, new CheckoutBannerImageCallback(this, data));
    }
}
