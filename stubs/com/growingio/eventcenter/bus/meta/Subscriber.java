// Stand-in for the GrowingIO event center's Subscriber (com.growingio.eventcenter.bus.meta; not served by Maven Central): a subscriber lists its methods and is handed each event by its key.
package com.growingio.eventcenter.bus.meta;

import com.growingio.eventcenter.bus.SubscriberMethod;

public interface Subscriber {
    void do$Action(String method, Object paramsWrapper);

    SubscriberMethod[] get$SubscriberMethods();
}
