/*
 * Handler that drives the groupon tip switcher. Each message binds the next page of up to two
 * sub-groups into the switcher's next view and shows it. It reschedules itself after 5000 ms while
 * there are more than three entries.
 */
package com.mia.miababy.module.product.detail.view;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.MYGrouponModularInfo;

final class SwitcherHandler extends Handler {
    final itemGrouponTipSwitcherView switcher;

    SwitcherHandler(itemGrouponTipSwitcherView switcherView) {
        super();
        this.switcher = switcherView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Pages wrap around. With 5 entries there are 3 pages: index 2 gives positions 4 and 5,
        // and position 5 is past the end, so right is null and that page shows one entry. Index 3
        // wraps to positions 0 and 1.
        int index = (switcher.index % switcher.getCount()) * 2;
        int next = index + 1;
        MYGrouponModularInfo.UserSubGroupInfo left = switcher.subGroups.get(index);
        MYGrouponModularInfo.UserSubGroupInfo right = next >= switcher.subGroups.size() ? null : switcher.subGroups.get(next);
        itemGrouponTipSwitcherView.SwitcherItemView itemView = (itemGrouponTipSwitcherView.SwitcherItemView) switcher.getNextView();
        itemView.bindItems(left, right);

        // The first page is shown by switching straight to child 1 without calling
        // applyAnimations, and later pages go through showNext after the animations are applied.
        if (switcher.index != 0) {
            switcher.applyAnimations();
            switcher.showNext();
        } else {
            switcher.setDisplayedChild(1);
        }
        // Rotation only runs when there are more than three entries.
        if(switcher.subGroups.size() <= 3) return;
        switcher.index ++;
        switcher.handler.sendEmptyMessageDelayed(0, 5000);
    }
}
