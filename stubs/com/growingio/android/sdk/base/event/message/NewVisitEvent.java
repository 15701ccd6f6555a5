// Stand-in for the GrowingIO analytics SDK's NewVisitEvent (com.growingio.android.sdk.base.event.message; the SDK is not served by Maven Central): the event-center message of a new visit.
package com.growingio.android.sdk.base.event.message;

public class NewVisitEvent {
}
