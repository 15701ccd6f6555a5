package com.mia.commons.widget.ptr;

import android.content.Context;

/**
 * Holds the app-wide maker of pull-to-refresh headers (set once when the app starts).
 */
public final class PullToRefresh {
    public interface HeaderGenerator {
        PullToRefreshHeaderBase makeHeader(Context context);
    }

    private static HeaderGenerator sHeaderGenerator;

    private PullToRefresh() {
    }

    public static void init(HeaderGenerator generator) {
        sHeaderGenerator = generator;
    }

    static PullToRefreshHeaderBase makeHeader(Context context) {
        if (sHeaderGenerator != null) {
            return sHeaderGenerator.makeHeader(context);
        }
        return new PullToRefreshHeaderBase.DefaultHeader(context);
    }
}
