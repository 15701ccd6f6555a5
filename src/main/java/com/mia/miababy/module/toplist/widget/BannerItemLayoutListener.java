/*
 * On the first global layout, unregisters itself and sets the banner background's aspect ratio
 * from the content card's measured size, less the card's non-content padding on each side.
 */
package com.mia.miababy.module.toplist.widget;

import android.view.ViewTreeObserver;

final class BannerItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TopListColunmBannerItemView itemView;
    final ViewTreeObserver observer;

    BannerItemLayoutListener(TopListColunmBannerItemView itemView, ViewTreeObserver observer) {
        super();
        this.itemView = itemView;
        this.observer = observer;
    }

    public final void onGlobalLayout() {
        if(this.observer.isAlive()) {
            this.observer.removeGlobalOnLayoutListener(this);
        }

        int width = this.itemView.contentCard.getMeasuredWidth();
        int height = this.itemView.contentCard.getMeasuredHeight();
        int cardPaddingLeft = this.itemView.contentCard.getPaddingLeft() - this.itemView.contentCard.getContentPaddingLeft();
        int cardPaddingTop = this.itemView.contentCard.getPaddingTop() - this.itemView.contentCard.getContentPaddingTop();
        // Padding beyond the content padding is taken as equal on opposite sides, hence doubled: a
        // 700x300 card with 20 left and 10 top gives 660/280, about 2.36.
        float frameHeight = ((float)(width - cardPaddingLeft * 2)) / ((float)(height - cardPaddingTop * 2));
        this.itemView.bannerBackground.setAspectRatio(frameHeight);
    }
}
