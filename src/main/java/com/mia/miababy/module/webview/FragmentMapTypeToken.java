/*
 * Gson TypeToken subclass that captures the Map<String, Object> type at runtime; it also holds a
 * WebViewFragment.
 */
package com.mia.miababy.module.webview;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FragmentMapTypeToken extends TypeToken<Map<String, Object>> {

    final WebViewFragment fragment;

    FragmentMapTypeToken(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
