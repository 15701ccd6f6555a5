/*
 * Reads back the deeplink callback and encryption entity that ICfgTrack lets callers set.
 */
package com.growingio.android.sdk.interfaces;

import com.growingio.android.sdk.deeplink.DeeplinkCallback;
import com.growingio.android.sdk.utils.CustomerInterface;

public interface ICfgTrackGetter {

    DeeplinkCallback getDeeplinkCallback();

    CustomerInterface.Encryption getEncryptEntity();
}
