package com.mia.miababy.module.funplay.actcute;

import android.support.v7.widget.RecyclerView;

/**
 * When a drag of the feed ends, the cell nearest the middle moves to the middle.
 */
final class ActCuteScrollListener extends RecyclerView.OnScrollListener {
    final ActCuteActivity activity;

    ActCuteScrollListener(ActCuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.centerView(recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f));
        }
    }
}
