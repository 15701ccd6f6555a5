/*
 * Switches the flash-sale pager to the page whose position matches the tapped tab's index in the
 * adapter's title view list, so that list must stay in the same order as the pages.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class FlashTabClickListener implements View.OnClickListener {
    final GrouponFlashSpellingView.TimeLineTabAdapter adapter;

    FlashTabClickListener(GrouponFlashSpellingView.TimeLineTabAdapter timeLineTabAdapter) { this.adapter = timeLineTabAdapter; }

    @Override
    public void onClick(View view) {
        adapter.spellingView.viewPager.setCurrentItem(this.adapter.titleViews.indexOf(view));
    }
}
