/*
 * On each scroll of the product list, this fades the title bar in over the height of the first
 * visible item and refreshes the head navigation. It also shows the groupon tip once the list has
 * scrolled past one screen height.
 */
package com.mia.miababy.module.toppick.detail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class ProductDetailScrollListener extends RecyclerView.OnScrollListener {

    final ProductDetailActivity activity;

    ProductDetailScrollListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: a first child of 600px and a header of 100px give 500, and a scroll distance of
        // 250 gives alpha 255*250/500 = 127; 500 or more gives 255. The list must have at least
        // one child.
        int firstViewHeight = this.activity.recyclerView.getRefreshableView().getChildAt(0).getHeight() - this.activity.mHeader.getHeight();
        int absY = this.activity.getScrollDistance();
        int alpha = 255;
        // The zero check avoids dividing by zero when the first child is exactly as tall as the
        // header.
        if (absY < firstViewHeight && firstViewHeight != 0) {
            alpha = 255 * absY / firstViewHeight;
        }
        this.activity.updateTitleBar(alpha);

        this.activity.updateHeadNavigation();

        // The tip needs a non-empty groupon description and a scroll offset of at least the real
        // display height.
        boolean showGrouponTip = !TextUtils.isEmpty(this.activity.grouponButtonDesc) && this.activity.recyclerView.getRefreshableView().computeVerticalScrollOffset() >= UiUtils.getRealDisplayHeight();
        this.activity.grouponTipView.setVisibility(showGrouponTip ? View.VISIBLE : View.GONE);
    }
}
