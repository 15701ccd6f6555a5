package com.mia.miababy.module.sns.old.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.CameraFilterView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo at a path, decoded to the screen's width, shown in the preview with the chosen filter;
 * each filter is a CameraFilterView in the filter bar. The only filter the screen names is
 * "original", the photo as it is.
 */
public class ImageFilterProcessor extends ImageFilterBase {
    private static final String[] FILTERS = {"original"};

    private final String picturePath;
    private final ImageView previewImage;
    private final Context context;
    private Bitmap picture;
    private String selectedFilter;

    public ImageFilterProcessor(String picturePath, ImageView previewImage, Context context) {
        this.picturePath = picturePath;
        this.previewImage = previewImage;
        this.context = context;
    }

    @Override
    public void selectFilter(String filterName) {
        selectedFilter = filterName;
        if (filterContainer != null) {
            for (int i = 0; i < filterContainer.getChildCount(); i++) {
                CameraFilterView view = (CameraFilterView) filterContainer.getChildAt(i);
                if (filterName.equals(view.getTag())) {
                    view.setSelected();
                } else {
                    view.unSelected();
                }
            }
        }
        if (picture != null) {
            previewImage.setImageBitmap(picture);
        }
    }

    @Override
    public void load() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, bounds.outWidth / Math.max(1, UiUtils.getScreenWidth()));
        picture = BitmapFactory.decodeFile(picturePath, options);
        if (filterContainer != null) {
            filterContainer.removeAllViews();
            for (final String filter : FILTERS) {
                CameraFilterView view = new CameraFilterView(context);
                view.setTag(filter);
                view.setFilterName(filter);
                view.getGpuImageView().setImageBitmap(picture);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectFilter(filter);
                    }
                });
                filterContainer.addView(view);
            }
        }
        selectFilter(selectedFilter == null ? FILTERS[0] : selectedFilter);
    }

    @Override
    public void saveImage(SaveCallback callback) {
        if (picture == null) {
            return;
        }
        String path = callback.getOutputPath();
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        callback.onSaved(path);
    }
}
