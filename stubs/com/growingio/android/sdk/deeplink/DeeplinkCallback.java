// Stand-in for the GrowingIO analytics SDK's DeeplinkCallback (com.growingio.android.sdk.deeplink; the SDK is not served by Maven Central): the type the configuration keeps; the app calls none of its members.
package com.growingio.android.sdk.deeplink;

public interface DeeplinkCallback {
}
