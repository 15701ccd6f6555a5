package com.mia.miababy.module.personal.redbag;

import android.view.View;

/**
 * Forwards clicks to RedBagView.handleClick.
 */
final class RedBagUseClickListener implements View.OnClickListener {
    final RedBagView view;

    RedBagUseClickListener(RedBagView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RedBagView.useRedBag(this.view);
    }
}
