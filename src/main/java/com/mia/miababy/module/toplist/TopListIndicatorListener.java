package com.mia.miababy.module.toplist;

/**
 * Told which of TopListIndicatorView's two tabs was tapped.
 */
public interface TopListIndicatorListener {
    void selectFirstTab();

    void selectSecondTab();
}
