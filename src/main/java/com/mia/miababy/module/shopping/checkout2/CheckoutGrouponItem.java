/*
 * Group-buy description row. setData stores the banner info, sizes the image by the picture's
 * aspect ratio before loading its url, and shows the rule link only when the banner has a url.
 * Taps on the rule text go to a CheckoutGrouponClickListener that holds this item. bannerInfo is
 * package-visible and is assigned only in setData.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;

public class CheckoutGrouponItem extends LinearLayout{
    private SimpleDraweeView imageView;
    private TextView ruleText;
    MYBannerInfo bannerInfo;

    public CheckoutGrouponItem(Context context) {
        this(context,null);
    }

    public CheckoutGrouponItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CheckoutGrouponItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.product_detail_groupon_desc, this);
        imageView = (SimpleDraweeView) this.findViewById(R.id.product_detail_groupon_desc_iamge);
        ruleText = (TextView) this.findViewById(R.id.product_detail_groupon_rule);
        ruleText.setOnClickListener(new CheckoutGrouponClickListener(this));
    }

    public void setData(MYBannerInfo data) {
        this.bannerInfo = data;
        // The ratio is applied before display, so the view's height follows its width while the
        // image loads. data and its pic must be non-null.
        imageView.setAspectRatio(this.bannerInfo.pic.getAspectRatio());
        ImageHelper.display(this.bannerInfo.pic.getUrl(), imageView);
        // An empty or null url hides the rule link, so its click listener cannot fire for such a
        // banner.
        ruleText.setVisibility(TextUtils.isEmpty(this.bannerInfo.url) ? GONE : VISIBLE);
    }
}
