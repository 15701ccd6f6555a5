/*
 * Scrolls the fragment's list to the row right after the header views and all content items,
 * placing that row's top 60 dp above the list's top edge. For example, 2 headers and 5 content
 * items select position 7.
 */
package com.mia.miababy.module.plus.home;

import com.mia.commons.util.UiUtils;

final class PlusHomeScrollRunnable implements Runnable {

    final PlusHomeFragment.OutletDataCallback fragmentCallbackHolder;

    PlusHomeScrollRunnable(PlusHomeFragment.OutletDataCallback fragmentCallbackHolder) {
        this.fragmentCallbackHolder = fragmentCallbackHolder;
    }

    @Override
    public final void run() {
        fragmentCallbackHolder.homeFragment.listView.getRefreshableView().setSelectionFromTop(
                fragmentCallbackHolder.homeFragment.listView.getHeaderViewsCount() + fragmentCallbackHolder.homeFragment.contentItems.size(),
                -UiUtils.dpToPx(60.0F));
    }

}
