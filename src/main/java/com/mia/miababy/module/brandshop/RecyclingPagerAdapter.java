/*
 * Base pager adapter that keeps one view per position in a SparseArray and reuses it on later
 * instantiateItem calls. Subclasses supply createView and itemCount, and getCount returns
 * itemCount. destroyItem only detaches the view, so the cache keeps it and returning to that page
 * re-adds the same instance.
 */
package com.mia.miababy.module.brandshop;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private SparseArray<View> cachedViews = new SparseArray<>();

    @Override
    public int getCount() {
        return itemCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = cachedViews.get(position);

        // reuse the cached page view unless it is still attached to a parent
        if (convertView == null || convertView.getParent() != null) {
            convertView = createView();
            // The new view replaces the cached one, so a view that is still attached is not reused
            // for this position.
            cachedViews.put(position, convertView);
        }

        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // A view that has no layout params is added with matching width and wrapped height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.addView(convertView, layoutParams);

        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so comparing the two
        // references is enough.
        return view == object;
    }

    public abstract View createView();

    public abstract int itemCount();
}
