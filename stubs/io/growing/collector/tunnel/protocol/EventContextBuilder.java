// Stand-in for the GrowingIO collector protocol's EventContext builder (io.growing.collector.tunnel.protocol; not served by Maven Central).
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.GeneratedMessageLite;

public final class EventContextBuilder extends GeneratedMessageLite.Builder<EventContext, EventContextBuilder> {
    EventContextBuilder() {
        super(EventContext.defaultInstance);
    }
}
