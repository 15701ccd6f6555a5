/*
 * Builds one image view for a big-picture list item and loads an image into it. The view is
 * inflated once in the constructor with side and bottom padding and centre-crop scaling; bindImage
 * can then be called repeatedly to show different images.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;

/**
 * 本类用于处理图片适配和显示
 */
public final class BigPicItemHolder {
    Context context;
    SimpleDraweeView imageView;

    public BigPicItemHolder(Context context) {
        this.context = context;
        imageView = (SimpleDraweeView) LayoutInflater.from(this.context).inflate(R.layout.miyagroup_big_pic_item, null);
        // Padding is size20px on left, right and bottom, and none on top.
        imageView.setPadding((int) context.getResources().getDimension(R.dimen.size20px), 0, (int) context.getResources().getDimension(R.dimen.size20px), (int) context.getResources().getDimension(R.dimen.size20px));
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    public final View getView(){
        return imageView;
    }

    public final void bindImage(MYImage image) {
        // A null image leaves the previous picture and aspect ratio in place.
        if (null != image) {
            // The aspect ratio is set before loading so the view's height follows the image's
            // proportions.
            imageView.setAspectRatio(image.getAspectRatio());
            ImageHelper.display(image.getUrl(), imageView);
        }

    }

}
