package com.mia.miababy.module.sns.home;

/**
 * A paged screen that loads the page after, or before, the pages it shows (sns.old.SubjectInfoPageActivity),
 * asked by its pager's page listener.
 */
public interface PageCallback {
    void loadNextPage();

    void loadPreviousPage();
}
