// Stand-in for the GrowingIO analytics SDK's ICfgCDP (com.growingio.android.sdk.interfaces; the SDK is not served by Maven Central): the CDP part of the configuration, as ICfgCDPImpl implements it.
package com.growingio.android.sdk.interfaces;

public interface ICfgCDP {
    IConfiguration setDataSourceId(String dataSourceId);
}
