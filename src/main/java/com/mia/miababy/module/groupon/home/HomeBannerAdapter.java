/*
 * Builds each home banner page from the banner's banners list: a rounded image with a fixed-color
 * placeholder, tagged with that entry's url. Clicks go to the banner view, which is set as the
 * listener.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;

final class HomeBannerAdapter implements BannerView.ItemAdapter {
    final GrouponHomeBannerView banner;

    HomeBannerAdapter(GrouponHomeBannerView homeBannerView) { this.banner = homeBannerView; }

    @Override
    public View getItem(Context context, String s, int position) {
        FrameLayout layout = new FrameLayout(context);
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setPlaceholderImage(new ColorDrawable(0xfff0f0f0));
        imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(UiUtils.dpToPx(10f)));
        // Unlike the 99 banner, position indexes banners directly with no size check, and each
        // entry's pic must be non-null for getUrl.
        String picture = this.banner.banners.get(position).pic.getUrl();
        imageView.setBackgroundResource(R.drawable.group_shadow_transparent_bg);
        imageView.setTag(this.banner.banners.get(position).url);
        ImageHelper.display(picture, imageView);
        imageView.setOnClickListener(this.banner);
        layout.addView(imageView);
        return layout;
    }
}
