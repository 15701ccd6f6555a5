/*
 * Runnable that calls onRefreshComplete on the fragment's refreshView, which is read from the
 * fragment only when it runs.
 */
package com.mia.miababy.module.webview;

final class RefreshCompleteTask implements Runnable {

    final WebViewFragment fragment;

    RefreshCompleteTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshView.onRefreshComplete();
    }
}
