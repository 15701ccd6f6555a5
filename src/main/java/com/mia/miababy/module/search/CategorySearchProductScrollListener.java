/*
 * Scroll listener for the category product grid that pages, toggles the back-to-top view and
 * collapses or restores the filter bar. onScrollStateChanged asks the fragment for its next page
 * near the end of the list, unless fragment.visible marks the last response as empty. onScrolled
 * accumulates vertical movement in fragment.propertyOffset. Once that total passes the filter
 * layout's height in either direction, it toggles the property view.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分页
 * 返回顶部
 * 筛选条件自动收缩
 *
 */
final class CategorySearchProductScrollListener extends RecyclerView.OnScrollListener {
    final CategorySearchProductFragment fragment;

    CategorySearchProductScrollListener(CategorySearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        final int needLoadIndex = 4;
        // Example: with 20 items and last visible position 16 the difference is 4, so the next
        // page is requested.
        if (recyclerView.getAdapter().getItemCount() - fragment.layoutManager.findLastVisibleItemPosition() <= needLoadIndex) {
            //距离结束4个的时候,如果还有数据,加载下一页
            if (!fragment.visible) {
                fragment.loadPage(fragment.page);
            }
        }

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //第一个可见item index 进行判断,是否显示返回顶部的功能
        fragment.scrollToTopView.setVisibility(fragment.layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
        //是否应该复位(也就是滚动显示)
        boolean shouldReset = fragment.propertyHidden && dy > 0 || !fragment.propertyHidden && dy < 0;
        if (shouldReset) {
            //如果应该复位,则复位 offset
            fragment.propertyOffset = 0;
            return;
        }
        //垂直方向,记录偏移
        fragment.propertyOffset += dy;
        fragment.propertyHeight = ((CategorySearchResultActivity) fragment.getActivity()).filterLayout.getHeight();
        // Example: with a height of 120, scrolls of 50 and then 80 total 130, and
        // togglePropertyView is called with true.
        if (fragment.propertyOffset > fragment.propertyHeight) {
            CategorySearchProductFragment.togglePropertyView(fragment,true);
        } else if (fragment.propertyOffset < -fragment.propertyHeight) {
            CategorySearchProductFragment.togglePropertyView(fragment,false);
        }
    }
}
