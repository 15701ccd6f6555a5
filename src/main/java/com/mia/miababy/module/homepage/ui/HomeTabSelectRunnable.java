/*
 * Runnable that moves the fragment's ViewPager to the page held in index, which the constructor
 * always sets to 0.
 */
package com.mia.miababy.module.homepage.ui;

/**
 * TabLayout 选中页面任务。
 * <p>将 ViewPager 切换到第一页。</p>
 */
final class HomeTabSelectRunnable implements Runnable {
    final HomeTabFragment fragment;
    final int index;

    HomeTabSelectRunnable(HomeTabFragment fragment) {
        this.fragment = fragment;
        this.index = 0;
    }

    @Override
    public final void run() {
        fragment.pager.setCurrentItem(index);
    }
}
