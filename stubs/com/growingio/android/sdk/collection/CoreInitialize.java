// Stand-in for the GrowingIO analytics SDK's CoreInitialize (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): hands out the one app state, device id factory, session manager and message processor.
package com.growingio.android.sdk.collection;

public class CoreInitialize {
    private static final CoreAppState CORE_APP_STATE = new CoreAppState();
    private static final DeviceUUIDFactory DEVICE_UUID_FACTORY = new DeviceUUIDFactory();
    private static final SessionManager SESSION_MANAGER = new SessionManager();
    private static final MessageProcessor MESSAGE_PROCESSOR = new MessageProcessor();

    public static CoreAppState coreAppState() {
        return CORE_APP_STATE;
    }

    public static DeviceUUIDFactory deviceUUIDFactory() {
        return DEVICE_UUID_FACTORY;
    }

    public static SessionManager sessionManager() {
        return SESSION_MANAGER;
    }

    public static MessageProcessor messageProcessor() {
        return MESSAGE_PROCESSOR;
    }
}
