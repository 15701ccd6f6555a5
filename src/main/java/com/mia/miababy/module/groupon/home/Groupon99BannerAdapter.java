/*
 * Builds each page of the banner carousel as an image with 10dp rounded corners inside a
 * FrameLayout. The image URL comes from the banner's imageUrls list, the matching banner info is
 * attached as the view's tag, and the banner view itself receives the clicks.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;

final class Groupon99BannerAdapter implements BannerView.ItemAdapter {
    final Groupon99BannerView banner;

    Groupon99BannerAdapter(Groupon99BannerView groupon99BannerView) { this.banner = groupon99BannerView; }

    @Override
    public View getItem(Context context, String s, int position) {
        FrameLayout frameLayout = new FrameLayout(context);
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setPlaceholderImage(this.banner.placeholderDrawable);
        imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(UiUtils.dpToPx(10f)));
        // position must be a valid index into imageUrls, since it is read without a bounds check.
        String picture = this.banner.imageUrls.get(position);
        imageView.setBackgroundResource(R.drawable.group_shadow_transparent_bg);
        // bannerInfos may be shorter than imageUrls; with three URLs and two infos, for example,
        // position 2 gets no tag.
        if (this.banner.bannerInfos != null && !this.banner.bannerInfos.isEmpty() &&
                this.banner.bannerInfos.size() > position) {
            imageView.setTag(this.banner.bannerInfos.get(position));
        }
        ImageHelper.display(picture, imageView);
        imageView.setOnClickListener(this.banner);
        frameLayout.addView(imageView);
        return frameLayout;
    }
}
