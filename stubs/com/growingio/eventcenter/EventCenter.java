// Stand-in for the GrowingIO event center (com.growingio.eventcenter; not served by Maven Central): keeps its subscribers; nothing in the app posts to it.
package com.growingio.eventcenter;

import com.growingio.eventcenter.bus.meta.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();
    private final List<Subscriber> subscribers = new ArrayList<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }
}
