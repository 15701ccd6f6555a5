// Stand-in for the GrowingIO analytics SDK's CustomerInterface (com.growingio.android.sdk.utils; the SDK is not served by Maven Central): holds the Encryption type the configuration keeps; the app calls none of its members.
package com.growingio.android.sdk.utils;

public class CustomerInterface {
    public interface Encryption {
    }
}
