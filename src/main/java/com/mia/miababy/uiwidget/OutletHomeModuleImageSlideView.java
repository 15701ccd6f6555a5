/*
 * Shows a module's cells in an EcoGallery that seems endless. The adapter reports
 * Integer.MAX_VALUE items whenever there is at least one cell, and maps each position back to a
 * cell with modulo. refreshView sets the gallery height to the tallest image scaled to
 * GALLERY_ITEM_WIDTH. It then selects a middle position that maps to cell 0, so the user can
 * scroll either way. A click maps back to the real cell index before opening it.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

import us.feras.ecogallery.EcoGallery;
import us.feras.ecogallery.EcoGalleryAdapterView;
import us.feras.ecogallery.EcoGalleryAdapterView.OnItemClickListener;

/**
 * 特卖专场首页模块，图片轮播 模块
 *
 */
public class OutletHomeModuleImageSlideView extends OutletHomeModuleBaseView implements OnItemClickListener {
    private EcoGallery mGallery;
    private GalleryAdapter mAdapter;
    /**
     * Each item's width: the screen width minus 145dp. Image heights are scaled to this width.
     */
    static final int GALLERY_ITEM_WIDTH = UiUtils.getScreenWidth() - UiUtils.dpToPx(145.0F);

    public OutletHomeModuleImageSlideView(Context context) {
        super(context);

        inflate(context, R.layout.outlet_home_module_image_slide, this);
        mGallery = (EcoGallery) findViewById(R.id.image_gallery);
        mAdapter = new GalleryAdapter();
        mGallery.setAdapter(mAdapter);
        mGallery.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        // The clicked position lies in the large virtual range, so it is turned into a cell index
        // first.
        position = mAdapter.getRealPosition(position);
        startActivityByIndex(position);
    }

    @Override
    protected void refreshView() {
        int galleryHeight = 0;

        for (MYHomeSubModuleCell cell : mSubModule.cells) {
            // Multiplying by 1.0 switches to double arithmetic, so the product cannot overflow
            // int. Example: a 600x400 picture with an item width of 500 gives 400*500/600 = 333
            // after truncation.
            int cellHeight = (int) (1.0 * cell.pic.getHeight() * GALLERY_ITEM_WIDTH / cell.pic.getWidth());
            galleryHeight = Math.max(galleryHeight, cellHeight);
        }

        // -1 is MATCH_PARENT for the width; the height is the tallest scaled image.
        UiUtils.setLayoutSize(mGallery, -1, galleryHeight);
        mGallery.requestLayout();

        mAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the adapter count is already updated when the middle
        // position is chosen.
        mGallery.setSelection(mAdapter.getFirstIndex());
    }

    class GalleryAdapter extends BaseAdapter {

        /**
         * Picks a middle position that is a multiple of the cell count, so it maps to cell 0. With
         * 4 cells: 2147483647/2 = 1073741823, and 1073741823 - 3 = 1073741820. With no cells it
         * returns 0.
         */
        final int getFirstIndex() {
            int firstIndex = this.getCount() / 2;
            return getRealCount() <= 0 ? 0 : firstIndex - firstIndex % getRealCount();
        }

        private int getRealCount() {
            return mSubModule != null && mSubModule.cells != null ? mSubModule.cells.size() : 0;
        }

        /**
         * Needs at least one cell, because modulo by zero throws ArithmeticException. With no
         * cells getCount returns 0, so no position should reach this.
         */
        final int getRealPosition(int position) {
            return position % getRealCount();
        }

        @Override
        public int getCount() {
            // A virtual count that lets the gallery scroll in either direction for a very long
            // way.
            return getRealCount() <= 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when possible. New views get the fixed GALLERY_ITEM_WIDTH and
            // wrap their height.
            View view = convertView;
            if (view == null) {
                OutletHomeModuleImageSlideItemView itemView = new OutletHomeModuleImageSlideItemView(getContext());
                itemView.setLayoutParams(new EcoGallery.LayoutParams(OutletHomeModuleImageSlideView.GALLERY_ITEM_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = itemView;
            }

            position = getRealPosition(position);
            OutletHomeModuleImageSlideItemView itemView = (OutletHomeModuleImageSlideItemView) view;
            itemView.setData(getCellData(position));
            return view;
        }
    }
}
