// Stand-in for the GrowingIO analytics SDK's RealTimeMessageCallBack (com.growingio.android.sdk.message; the SDK is not served by Maven Central): the type the configuration accepts; the app calls none of its members.
package com.growingio.android.sdk.message;

public interface RealTimeMessageCallBack {
}
