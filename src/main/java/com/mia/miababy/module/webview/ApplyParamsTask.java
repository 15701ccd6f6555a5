/*
 * Runnable that, when run, passes its stored map unchanged to the fragment's applyShareParams.
 */
package com.mia.miababy.module.webview;

import java.util.Map;

final class ApplyParamsTask implements Runnable {

    final WebViewFragment fragment;
    final Map map;

    ApplyParamsTask(WebViewFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void run() {
        this.fragment.applyShareParams(map);
    }
}
