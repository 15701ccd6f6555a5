/*
 * Forwards every click on the view it is attached to into the item view's onContentClick, so each
 * subclass handles it there.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.view.View;

final class ClickDelegateListener implements View.OnClickListener {

    final NewRecommend4ImageBaseView itemView;

    ClickDelegateListener(NewRecommend4ImageBaseView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        itemView.onContentClick();
    }
}
