/*
 * Sets user attributes and, on each new visit, records device identifiers as a user event. The
 * constructor registers the instance with EventCenter, which learns the one handled event type
 * from get$SubscriberMethods and dispatches through do$Action by a key string. Attribute setters
 * validate input with the GrowingIO argument checker, post persistence of a user event to the UI
 * thread, and return the GrowingIO instance for chaining.
 */
package com.growingio.android.sdk.collection;

import android.text.TextUtils;

import com.growingio.android.sdk.base.event.message.NewVisitEvent;
import com.growingio.android.sdk.interfaces.IGIOCDP;
import com.growingio.android.sdk.interfaces.IGrowingIO;
import com.growingio.android.sdk.models.UserEvent;
import com.growingio.cp_annotation.Subscribe;
import com.growingio.eventcenter.EventCenter;
import com.growingio.eventcenter.bus.SubscriberMethod;
import com.growingio.eventcenter.bus.ThreadMode;
import com.growingio.eventcenter.bus.meta.Subscriber;

import java.util.Map;

import org.json.JSONObject;

public class IGIOCDPImpl implements IGIOCDP, Subscriber {
    private final GrowingIO gio;

    public IGIOCDPImpl(GrowingIO baseGrowingIO) {
        this.gio = baseGrowingIO;
        // Registration relies on get$SubscriberMethods below to describe the handler.
        EventCenter.getInstance().register(this);
    }



    /**
     * Persistence is handed to runOnUIThread, so the caller does not wait for the event to be
     * stored.
     */
    private void setUserVar(final JSONObject object) {
        GrowingIO.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                CoreInitialize.messageProcessor().persistEvent(UserEvent.makeFromVar(object));
            }
        });
    }

    @Override
    public void do$Action(String method, Object paramsWrapper) {
        // The key must match the dispatch string declared in get$SubscriberMethods character for
        // character; any other key only prints a message and nothing is handled.
        if (method.equals("#onNewVisitEvent(com.growingio.android.sdk.base.event.message.NewVisitEvent")) {
            onNewVisitEvent((com.growingio.android.sdk.base.event.message.NewVisitEvent) paramsWrapper);
        } else {
            System.out.println("No such method to delegate");
        }
    }

    @Override
    public SubscriberMethod[] get$SubscriberMethods() {
        SubscriberMethod[] subscriberMethods = new SubscriberMethod[1];
        // The third argument is the dispatch key that do$Action compares against.
        subscriberMethods[0] = new SubscriberMethod("onNewVisitEvent", com.growingio.android.sdk.base.event.message.NewVisitEvent.class, "#onNewVisitEvent(com.growingio.android.sdk.base.event.message.NewVisitEvent", ThreadMode.POSTING, 0, false);
        return subscriberMethods;
    }

    @Subscribe
    public void onNewVisitEvent(com.growingio.android.sdk.base.event.message.NewVisitEvent newVisitEvent) {
        DeviceUUIDFactory deviceUUIDFactory = CoreInitialize.deviceUUIDFactory();
        String androidId = deviceUUIDFactory.getAndroidId();
        String deviceId = deviceUUIDFactory.getIMEI();
        // Persists when at least one id is non-empty: an empty Android id with a non-empty IMEI
        // still records an event, while both empty records nothing.
        if (!TextUtils.isEmpty(androidId) || !TextUtils.isEmpty(deviceId)) {
            CoreInitialize.messageProcessor().persistEvent(UserEvent.makeFromDeviceInfo(androidId, deviceId));
        }
    }

    @Override
    public IGrowingIO setUserAttributes(Map<String, ?> variables) {
        // validMap converts the map to a JSONObject before the shared persistence path.
        setUserVar(gio.mArgumentChecker.validMap(variables));
        return gio;
    }

    @Override
    public IGrowingIO setUserAttributes(JSONObject variables) {
        // The validated object replaces the argument before it is persisted.
        variables = gio.mArgumentChecker.validJSONObject(variables);
        setUserVar(variables);
        return gio;
    }
}
