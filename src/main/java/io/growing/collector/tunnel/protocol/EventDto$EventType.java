package io.growing.collector.tunnel.protocol;

import com.google.protobuf.Internal;

/**
 * Values of the event type. The numbers are fixed by the wire format and must not be renumbered.
 */
public enum EventDto$EventType implements Internal.EnumLite {
    /**
     * <code>VISIT = 0;</code>
     */
    VISIT(0),
    /**
     * <code>CUSTOM_EVENT = 1;</code>
     */
    CUSTOM_EVENT(1),
    /**
     * Stands in for wire numbers this enum does not list. It has no wire number of its own.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>VISIT = 0;</code>
     */
    public static final int VISIT_VALUE = 0;
    /**
     * <code>CUSTOM_EVENT = 1;</code>
     */
    public static final int CUSTOM_EVENT_VALUE = 1;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static EventDto$EventType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null for any number not listed, including -1. Callers must handle null instead of
     * expecting UNRECOGNIZED.
     */
    public static EventDto$EventType forNumber(int value) {
        switch (value) {
            case 0:
                return VISIT;
            case 1:
                return CUSTOM_EVENT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EventDto$EventType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Number-to-value lookup handed to the protobuf runtime.
     */
    private static final Internal.EnumLiteMap<EventDto$EventType> internalValueMap = new EventTypeValueMap();

    private final int value;

    private EventDto$EventType(int value) {
        this.value = value;
    }
}
