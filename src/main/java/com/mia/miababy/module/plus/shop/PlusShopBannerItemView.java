/*
 * Draws one carousel slide: a picture with 10dp rounded corners and an optional caption. setData
 * stores the slide's URL, sizes the picture by its aspect ratio and styles the caption; onClick
 * opens the stored URL when it is non-empty.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusShopBannerItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView bannerView;
    private TextView topDescView;
    private String jumpUrl;

    public PlusShopBannerItemView(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.plus_shop_banner_item_view, this);
        bannerView = (SimpleDraweeView) findViewById(R.id.banner_view);
        // Rounding goes on the drawee hierarchy once here, so every image loaded later keeps the
        // rounded corners.
        bannerView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius((float) UiUtils.dpToPx(10.0F)));
        topDescView = (TextView) findViewById(R.id.text);
    }

    public final void setData(PlusShopBannerInfo data) {
        // data and its pic must be non-null; only the caption is checked for emptiness.
        this.jumpUrl = data.url;
        bannerView.setAspectRatio(data.pic.getAspectRatio());
        ImageHelper.display(data.pic.url, this.bannerView);
        if (!TextUtils.isEmpty(data.top_desc)) {
            topDescView.setVisibility(VISIBLE);
            SpannableString format = new SpannableString(data.top_desc);
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(format, "\\d+", (byte) 0);
            // The caption text is handed to the builder with the pattern \d+, a fixed ARGB color
            // and a 12sp size in pixels.
            this.topDescView.setText(builder.setColor(-1621359).setAbsoluteSize(UiUtils.spToPx(12.0F)).build());
        } else {
            topDescView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // An empty or null jumpUrl makes the tap a no-op.
        if (!TextUtils.isEmpty(this.jumpUrl)) ActivityLauncher.openUrl(this.getContext(), this.jumpUrl);
    }
}
