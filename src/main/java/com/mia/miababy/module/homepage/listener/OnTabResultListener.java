package com.mia.miababy.module.homepage.listener;

import java.io.Serializable;

/**
 * A tab page told the result of what it started (for the group home, a publish: result 2 brings
 * the published subject).
 */
public interface OnTabResultListener {
    void onResult(int result, Serializable data);
}
