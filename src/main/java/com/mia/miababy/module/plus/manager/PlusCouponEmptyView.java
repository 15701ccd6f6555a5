/*
 * Builds the placeholder row for an empty coupon tab: a message line and an optional clickable
 * banner. bind sets the text and banner from an EmptyItem and keeps the banner info, which onClick
 * then uses to open the banner's redirect URL.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Plus的空优惠券view,显示文案及banner
 */
public class PlusCouponEmptyView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private SimpleDraweeView bannerView;
    private TextView textView;
    private MYBannerInfo bannerInfo;

    public PlusCouponEmptyView(Context context) {
        super(context);
        this.context = context;
        inflate(getContext(), R.layout.plus_coupon_empty_view, this);
        bannerView = (SimpleDraweeView) findViewById(R.id.bannerView);
        bannerView.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.text);
    }

    /**
     * A null item leaves the view exactly as it was.
     */
    public final void bind(PlusCouponFragment.EmptyItem item) {
        if(item == null) {
            return;
        }
        // The banner needs both banner info and the showBanner flag; if the info has no picture,
        // visibility is left unchanged.
        if(item.bannerInfo != null && item.showBanner) {
            this.bannerInfo = item.bannerInfo;
            if(item.bannerInfo.pic != null) {
                bannerView.setVisibility(VISIBLE);
                bannerView.setAspectRatio(item.bannerInfo.pic.getAspectRatio());
                ImageHelper.display(item.bannerInfo.pic.getUrl(), bannerView);
            }
        } else {
            bannerView.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(item.text)) {
            // Turns a literal backslash-n sequence from the data into a real line break, so "a\nb"
            // shows on two lines.
            textView.setText(item.text.replace("\\n", "\n"));
        } else {
            // Null or empty text falls back to the built-in message.
            textView.setText("没有券");
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until bind has stored banner info with a picture.
        if(bannerInfo != null && bannerInfo.pic != null) {
            ActivityLauncher.openUrl(context, bannerInfo.pic.redirect_url);
        }
    }
}
