package com.mia.miababy.module.personal.redbag;

import android.view.View;

/**
 * Forwards clicks to RedBagView.handleClick.
 */
final class RedBagViewClickListener implements View.OnClickListener {
    final RedBagView view;

    RedBagViewClickListener(RedBagView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RedBagView.handleClick(this.view);
    }
}
