/*
 * Declares the tracking configuration calls: a real-time message callback, a deeplink callback, an
 * encryption entity and several host strings. Each setter returns IConfiguration, so calls can be
 * chained. @Impl names com.growingio.android.sdk.collection.ICfgTrackImpl for this interface.
 */
package com.growingio.android.sdk.interfaces;

import com.growingio.android.sdk.deeplink.DeeplinkCallback;
import com.growingio.android.sdk.message.RealTimeMessageCallBack;
import com.growingio.android.sdk.utils.CustomerInterface;
import com.growingio.cp_annotation.Impl;

@Impl("com.growingio.android.sdk.collection.ICfgTrackImpl")
public interface ICfgTrack {

    IConfiguration addRealTimeMessageCallBack(RealTimeMessageCallBack realTimeMessageCallBack);

    IConfiguration setDeeplinkCallback(DeeplinkCallback deeplinkCallback);

    IConfiguration setDataHost(String host);

    IConfiguration setAssetsHost(String host);

    IConfiguration setReportHost(String host);

    IConfiguration setTagsHost(String host);

    IConfiguration setWsHost(String host);

    IConfiguration setGtaHost(String host);

    IConfiguration setEncryptEntity(CustomerInterface.Encryption encryptEntity);
}
