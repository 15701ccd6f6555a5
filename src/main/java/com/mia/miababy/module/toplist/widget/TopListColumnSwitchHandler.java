/*
 * Rotates the column switcher: each message shows the item at currentIndex modulo the item count
 * and, when there is more than one item, advances currentIndex and posts another message after
 * 4000 ms.
 */
package com.mia.miababy.module.toplist.widget;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.TopListColumnGatherTabData;

final class TopListColumnSwitchHandler extends Handler {
    final TopListColumnSwitchView switchView;

    TopListColumnSwitchHandler(TopListColumnSwitchView switchView) {
        super();
        this.switchView = switchView;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int index = this.switchView.currentIndex % this.switchView.items.size();
        TopListColumnGatherTabData.TopListColumnTabData topListColumnTabData = this.switchView.items.get(index);
        ((TopListColumnSwitchItemView)(this.switchView.currentIndex != 0 ? this.switchView.getNextView() : this.switchView.getChildAt(1))).setData(topListColumnTabData);
        if(this.switchView.currentIndex != 0) {
            this.switchView.applyAnimations();
            this.switchView.showNext();
        }
        else {
            this.switchView.setDisplayedChild(1);
        }

        if(this.switchView.items.size() > 1) {
            ++this.switchView.currentIndex;
            this.switchView.handler.sendEmptyMessageDelayed(0, 4000L);
        }
    }
}
