/*
 * Entry application that hands lifecycle calls to MYApplicationLike through the Tinker loader,
 * with load verification turned off.
 */
package com.mia.miababy.application;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MYRealApplication extends TinkerApplication {
    public MYRealApplication() {
        super(7, MYApplicationLike.class.getName(),
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
