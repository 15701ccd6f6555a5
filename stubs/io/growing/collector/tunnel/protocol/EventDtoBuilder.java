// Part of the GrowingIO collector protocol (io.growing.collector.tunnel.protocol, generated protobuf-lite code; not served by Maven Central) that the tree lacks: EventDto's builder.
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.GeneratedMessageLite;

public final class EventDtoBuilder extends GeneratedMessageLite.Builder<EventDto, EventDtoBuilder> implements EventDtoOrBuilder {
    EventDtoBuilder(byte unused) {
        super(EventDto.defaultInstance);
    }
}
