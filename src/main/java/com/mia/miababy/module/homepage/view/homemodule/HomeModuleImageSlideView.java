/*
 * Shows a home-page sub-module's cells in an EcoGallery and passes item clicks to onCellClick.
 * bindContent sizes the gallery to the tallest cell image scaled to one shared width, then
 * refreshes the adapter and jumps to its start position.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

import us.feras.ecogallery.EcoGallery;
import us.feras.ecogallery.EcoGalleryAdapterView;

public class HomeModuleImageSlideView extends HomeModuleBaseView implements EcoGalleryAdapterView.OnItemClickListener{

    /**
     * Computed once, when the class loads: the screen width minus 145dp. Every cell image is
     * scaled to this width.
     */
    static final int sImageWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(145.0F);
    private EcoGallery mGallery;
    private ImageSlideAdapter mGalleryAdapter;

    public HomeModuleImageSlideView(Context context) {
        this(context, null);
    }

    public HomeModuleImageSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableSideGap();
        inflate(context, R.layout.home_module_image_slide_view, this);
        mGallery = (EcoGallery) findViewById(R.id.gallery);
        mGalleryAdapter = new ImageSlideAdapter(this);
        mGallery.setAdapter(mGalleryAdapter);
        mGallery.setOnItemClickListener(this);
    }

    @Override
    protected final void bindContent() {
        int height = 0;
        for (MYHomeSubModuleCell info : subModule.cells) {
            // Scales each picture's height to sImageWidth while keeping its aspect ratio. For
            // example, a width of 300 and a 600x400 picture give 400*300/600 = 200. The tallest
            // result wins, and with no cells the height stays 0.
            height = Math.max(height, (int) ((1.0 * info.pic.getHeight() * sImageWidth) / info.pic.getWidth()));
        }
        UiUtils.setLayoutSize(mGallery, -1, height);
        mGallery.requestLayout();
        mGalleryAdapter.notifyDataSetChanged();
        mGallery.setSelection(mGalleryAdapter.getStartPosition());
    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> galleryAdapterView, View view, int position, long id) {
        // The adapter maps the gallery position to a cell, so the position is not used here as an
        // index into subModule.cells.
        onCellClick(mGalleryAdapter.getCell(position));
    }
}
