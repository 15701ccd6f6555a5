/*
 * Positions koubeiAvatarView once koubeiDescView has been laid out: on the first pre-draw it
 * unregisters itself, then gives the avatar a 3 dp top margin when the description runs to two or
 * more lines, or centres it vertically otherwise.
 */
package com.mia.miababy.module.toplist.widget;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;

final class TopListHeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TopListHeaderView headerView;
    final ViewTreeObserver observer;

    TopListHeaderPreDrawListener(TopListHeaderView headerView, ViewTreeObserver observer) {
        super();
        this.headerView = headerView;
        this.observer = observer;
    }

    public final boolean onPreDraw() {
        if(this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            // Added before the header was on a window, the listener now sits in the window's observer.
            this.headerView.koubeiDescView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // getLineCount reflects the text layout, which exists by pre-draw; returning true below
        // lets this frame draw with the updated params.
        int lineCount = this.headerView.koubeiDescView.getLineCount();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.headerView.koubeiAvatarView.getLayoutParams();
        if(lineCount >= 2) {
            layoutParams.topMargin = UiUtils.dpToPx(3.0f);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        this.headerView.koubeiAvatarView.setLayoutParams(layoutParams);
        return true;
    }
}
