// Stand-in for the GrowingIO analytics SDK's Configuration (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): the configuration object the ICfg*Impl setters return for chaining; the app builds none.
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.interfaces.IConfiguration;

public abstract class Configuration implements IConfiguration {
}
