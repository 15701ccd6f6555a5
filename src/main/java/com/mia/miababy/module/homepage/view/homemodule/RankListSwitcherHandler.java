/*
 * Rotates a view that shows rank items two at a time. Each message picks the next pair from the
 * switcher's items by its index, binds the pair into the view not being shown, and then shows that
 * view. When there are more than three items, the index is bumped and the handler posts itself
 * again after five seconds, so the rotation keeps going.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.RankListItemInfo;

final class RankListSwitcherHandler extends Handler {

    RankListSwitcherHandler(HomeModuleRankListSwitcherItemView homeModuleRankListSwitcherItemView) {
        this.switcherView = homeModuleRankListSwitcherItemView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The index wraps by getCount(), and each page holds two items. For example, index 3 with
        // getCount() 2 gives 3 % 2 = 1, so the first item is at position 2.
        int firstIndex = (this.switcherView.index % this.switcherView.getCount()) * 2;
        RankListItemInfo firstItem = this.switcherView.items.get(firstIndex);

        int secondIndex = firstIndex + 1;
        RankListItemInfo seconditem = null;

        // With an odd item count, the last page has only one item and is bound with a null second
        // item.
        if (secondIndex < this.switcherView.items.size()) {
            seconditem = this.switcherView.items.get(secondIndex);
        }

        HomeModuleRankListSwitcherItemView.SwitcherItemView switcherItemView = (HomeModuleRankListSwitcherItemView.SwitcherItemView) this.switcherView.getNextView();
        switcherItemView.bindItems(firstItem, seconditem);

        // On the first pass (index 0), child 1 is shown directly with no animation.
        if (this.switcherView.index != 0) {
            this.switcherView.applyAnimations();
            this.switcherView.showNext();
        } else {
            this.switcherView.setDisplayedChild(1);
        }

        // With three items or fewer, the index stays put and nothing is re-posted, so the view
        // binds once and stops.
        if (this.switcherView.items.size() > 3) {
            this.switcherView.index++;
            this.switcherView.handler.sendEmptyMessageDelayed(0, 5000L);
        }
    }

    final HomeModuleRankListSwitcherItemView switcherView;
}
