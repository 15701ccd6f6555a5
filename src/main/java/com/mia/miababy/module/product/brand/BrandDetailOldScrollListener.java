/*
 * Shows or hides the activity's pinned propertyView as BrandDetailActivityOld's list scrolls,
 * depending on whether the list has scrolled past the last data row.
 */
package com.mia.miababy.module.product.brand;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class BrandDetailOldScrollListener extends SimpleOnScrollListener {
    final BrandDetailActivityOld activity;

    BrandDetailOldScrollListener(BrandDetailActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 如果筛选view的top坐标小于标题栏的高度则显示筛选view
        if (this.activity.selectedIndex == -1) {
            // A selectedIndex of -1 marks that the header's on-screen y has not been captured yet,
            // so it is recorded here only once.
            int[] location = new int[2];
            this.activity.header.getLocationOnScreen(location);
            this.activity.selectedIndex = location[1];
        }

        if (totalItemCount == 0) {
            return;
        }

        if (this.activity.filterPropertyView.getVisibility() == View.GONE) {
            return;
        }

        final int headerCount = BrandDetailActivityOld.getHeaderCount(activity);
        // The list position of the last data row, counting the list's own header views.
        int flowViewPosition = headerCount + this.activity.dataList.size() + this.activity.listView.getRefreshableView().getHeaderViewsCount() - 1;
        int top = this.activity.propertyContainer.getTop();
        int height = this.activity.header.getMeasuredHeight();
        // Shows the view when the first visible row is past flowViewPosition, or is that row with
        // the container's top no greater than the header height. With flowViewPosition 5 and
        // height 48, row 6 shows, row 5 at top 40 shows, and row 5 at top 60 hides.
        boolean show = !(firstVisibleItem <= flowViewPosition && (firstVisibleItem != flowViewPosition || top > height));
        this.activity.propertyView.setVisibility(show ? View.VISIBLE : View.GONE);

        Log.e("top高度==>", top + "标题栏高度==>" + height);
    }
}
