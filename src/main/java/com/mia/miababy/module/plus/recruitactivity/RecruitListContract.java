package com.mia.miababy.module.plus.recruitactivity;

/**
 * What the recruit list asks of its screen: the ranking's show-more row was expanded or folded.
 */
interface RecruitListContract {
    void onLoadStateChanged(boolean isExpand);
}
