package com.mia.miababy.api;

/**
 * Three states of an activity: not started, running, or ended.
 */
public enum ActiveApi$ActiveStatusType {
    noStart, start, end
}
