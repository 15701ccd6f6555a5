package com.mia.miababy.module.groupon;

/**
 * A groupon page's side of its list: redraw after the groupon changed, and hold the request the
 * page cancels when it closes.
 */
public interface GrouponDetailCallback {
    void refreshViews();

    void setTask(GrouponRequestTask task);
}
