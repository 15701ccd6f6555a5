// Part of the GrowingIO collector protocol (io.growing.collector.tunnel.protocol, generated protobuf-lite code; not served by Maven Central) that the tree lacks: EventDto.EventType's number-to-value map.
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.Internal;

final class EventTypeValueMap implements Internal.EnumLiteMap<EventDto.EventType> {
    @Override
    public EventDto.EventType findValueByNumber(int number) {
        return EventDto.EventType.forNumber(number);
    }
}
