/*
 * Builds each banner page for a BannerView. Each page is a frame holding a rounded Drawee image
 * loaded from the header's URL at that position, and the header is set as the image's click
 * listener. The header owns all the data, and this adapter only reads its placeholder, urls and
 * banners by position.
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

final class GrouponHomeBannerAdapter implements BannerView.ItemAdapter {
    final GrouponHomeHeader header;

    GrouponHomeBannerAdapter(GrouponHomeHeader header) {
        this.header = header;
    }

    @Override
    public View getItem(Context context, String itemTag, int position) {
        FrameLayout itemContainer = new FrameLayout(context);
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setPlaceholderImage(header.placeholder);
        imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(UiUtils.dpToPx(10.0F)));
        String tag = header.urls.get(position);
        imageView.setBackgroundResource(R.drawable.group_shadow_transparent_bg);
        // The position must be valid for urls, but banners may be shorter or empty. In that case
        // the image gets no tag, so getTag on the clicked view returns null.
        if (header.banners != null && !header.banners.isEmpty()) {
            if (header.banners.size() > position) {
                imageView.setTag(header.banners.get(position));
            }
        }
        ImageHelper.display(tag, imageView);
        imageView.setOnClickListener(header);
        itemContainer.addView(imageView);
        return itemContainer;
    }
}
