/*
 * Gson TypeToken subclass capturing the Map<String, Object> type for parsing; it keeps a
 * WebViewFragment reference.
 */
package com.mia.miababy.module.webview;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ParamsMapTypeToken extends TypeToken<Map<String, Object>> {

    final WebViewFragment fragment;

    ParamsMapTypeToken(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
