package com.mia.miababy.module.groupon;

/**
 * A request a groupon page cancels when it closes.
 */
public interface GrouponRequestTask {
    void cancel();
}
