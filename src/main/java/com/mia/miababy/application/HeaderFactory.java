/*
 * Supplies the pull-to-refresh widgets with the app's own PullToRefreshHeader, building a new one
 * for each requested context; AppInitializer registers it at startup.
 */
package com.mia.miababy.application;

import android.content.Context;

import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

final class HeaderFactory implements PullToRefresh.HeaderGenerator {
    @Override
    public final PullToRefreshHeaderBase makeHeader(Context context) {
        return new PullToRefreshHeader(context);
    }
}
