/*
 * Pager adapter for the header view. Its page count follows headerView.introductions, and each
 * page it creates is a new blank View built with the header's context; RecyclingPagerAdapter
 * caches that view per position and reuses it.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

final class HeaderPagerAdapter extends RecyclingPagerAdapter {
    final BrandShopDetailHeaderView headerView;

    HeaderPagerAdapter(BrandShopDetailHeaderView brandShopDetailHeaderView) {
        this.headerView = brandShopDetailHeaderView;
    }

    @Override
    public final View createView() {
        return new View(this.headerView.getContext());
    }

    @Override
    public final int itemCount() {
        return this.headerView.introductions.size();
    }
}
