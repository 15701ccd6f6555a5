// Stand-in for the GrowingIO event center's SubscriberMethod (com.growingio.eventcenter.bus; not served by Maven Central): describes one subscriber method (name, event type, key, thread, priority, sticky).
package com.growingio.eventcenter.bus;

public class SubscriberMethod {
    public final String methodName;
    public final Class<?> eventType;
    public final String methodString;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethod(String methodName, Class<?> eventType, String methodString, ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = methodName;
        this.eventType = eventType;
        this.methodString = methodString;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
