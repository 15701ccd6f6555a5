package com.mia.miababy.module.groupon;

/**
 * The groupon home's side of its "my groupons" page: the page's empty view sends the user back to
 * the list of all groupons.
 */
public interface GrouponMyListener {
    void selectListTab();
}
