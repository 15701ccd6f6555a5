/*
 * Static one-shot store for a tab index to switch to, where -1 means none. The take methods return
 * the value and reset it, so each request is handled once.
 */
package com.mia.miababy.module.homepage.ui;

/**
 * 保存待切换的 Tab 索引和附带数据，读取后即重置。
 */
public final class PendingHomeTabHolder {

    private static int pendingTab = -1;
    private static Object pendingData;

    public static void setPendingTab(int tab) {
        pendingTab = tab;
    }

    public static boolean hasPendingTab() {
        // Checks the value without resetting it, unlike takePendingTab.
        return pendingTab != -1;
    }

    /**
     * 读取并重置 Tab 索引。未命中时返回 -1。
     */
    public static int takePendingTab() {
        int tab = pendingTab;
        pendingTab = -1;
        return tab;
    }

    /**
     * 读取并清空待处理数据。
     */
    public static Object takePendingData() {
        Object data = pendingData;
        pendingData = null;
        return data;
    }
}
