/*
 * Feeds a list of images to an AdapterView, giving each row a SimpleDraweeView sized to that
 * image's aspect ratio and reusing recycled views. The list is held by reference and can be
 * swapped through setImages, which does not notify the adapter itself.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public final class ImageGalleryAdapter extends BaseAdapter {
    private ArrayList<MYImage> images;

    public ImageGalleryAdapter(ArrayList<MYImage> images) {
        this.images = images;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not an image, across a setImages swap.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The placeholder is set only when a view is created; a recycled view keeps it, and only
        // the aspect ratio and the picture are reset per position.
        if (view == null) {
            view = new SimpleDraweeView(parent.getContext());
            ((SimpleDraweeView) view).getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        }
        SimpleDraweeView image = (SimpleDraweeView) view;
        image.setAspectRatio(this.images.get(position).getAspectRatio());
        ImageHelper.display(this.images.get(position).pic, image);
        return view;
    }

    public final void setImages(ArrayList<MYImage> images) {
        this.images = images;
    }
}
