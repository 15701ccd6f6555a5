/*
 * Page change listener for the home tabs; it saves each selected position to GeneralCache as the
 * last visited one and sets the title bar background to white.
 */
package com.mia.miababy.module.sns.home;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.mia.miababy.cache.GeneralCache;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SNSHomeTabFragment fragment;

    TabPageChangeListener(SNSHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        GeneralCache.saveGroupHomePreVisitPosition(position);
        this.fragment.titleLayout.setBackgroundColor(Color.WHITE);
    }
}
