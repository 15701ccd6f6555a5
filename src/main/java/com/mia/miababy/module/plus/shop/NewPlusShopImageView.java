/*
 * Shows one image from a shared list in a tile and, when the tile is tapped, opens the image
 * preview for the whole list starting at this tile's index. bindImage must run before a click does
 * anything, because it stores the list and index that onClick reads.
 */
package com.mia.miababy.module.plus.shop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class NewPlusShopImageView extends FrameLayout implements View.OnClickListener {
    private int position;
    private ArrayList<MYImage> images;
    private SimpleDraweeView imageView;
    private Context context;

    public NewPlusShopImageView(Context context) {
        super(context);
        this.context = context;
        View.inflate(context, R.layout.new_plus_shop_grid_image, this);
        imageView = (SimpleDraweeView) findViewById(R.id.item_image);
        setOnClickListener(this);
    }

    /**
     * position must be a valid index into images; a null entry, or one with an empty url, still
     * reaches the image loader as an empty string, so a recycled tile shows no stale picture.
     */
    public final void bindImage(int position, ArrayList<MYImage> images) {
        this.position = position;
        this.images = images;
        MYImage myImage = images.get(position);
        if (myImage != null && !TextUtils.isEmpty(myImage.url)) {
            ImageHelper.display(myImage.url, this.imageView);
        } else {
            ImageHelper.display("", this.imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.images != null) {
            // The cast requires the view to have been created with an Activity context.
            ActivityLauncher.openImagePreviewDefault((Activity) this.getContext(), this.images, this.position, ImagePreviewActivity.PreviewType.ProductRateImage);
        }
    }
}
