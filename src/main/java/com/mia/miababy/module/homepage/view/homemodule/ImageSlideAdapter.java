package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYHomeSubModuleCell;

/**
 * The slide module's gallery adapter: the cells repeat so the gallery can be swiped both ways from
 * its start position, in the middle.
 */
final class ImageSlideAdapter extends BaseAdapter {
    private static final int ROUNDS = 100;
    final HomeModuleImageSlideView slideView;

    ImageSlideAdapter(HomeModuleImageSlideView slideView) {
        this.slideView = slideView;
    }

    private int getCellCount() {
        return slideView.subModule == null || slideView.subModule.cells == null ? 0 : slideView.subModule.cells.size();
    }

    @Override
    public int getCount() {
        int count = getCellCount();
        return count <= 1 ? count : count * ROUNDS;
    }

    final int getStartPosition() {
        int count = getCellCount();
        return count <= 1 ? 0 : count * (ROUNDS / 2);
    }

    /** The index of the cell shown at this gallery position. */
    final int getCell(int position) {
        int count = getCellCount();
        return count == 0 ? -1 : position % count;
    }

    @Override
    public MYHomeSubModuleCell getItem(int position) {
        return slideView.getCell(getCell(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeModuleImageSlideItemView itemView = (HomeModuleImageSlideItemView) convertView;
        if (itemView == null) {
            itemView = new HomeModuleImageSlideItemView(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(HomeModuleImageSlideView.sImageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        itemView.setData(getItem(position));
        return itemView;
    }
}
