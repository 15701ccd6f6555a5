/*
 * Holds one collected event as a protobuf-lite message and converts it to and from the protobuf
 * wire format. Package-private static setters change the instance they are given and reject null.
 * dynamicMethod answers the runtime's requests for new instances, freezing, merging, stream
 * parsing, the default instance and the parser. getSerializedSize and writeTo walk the same
 * sixteen fields in field-number order and skip any field at its default value, so the size they
 * report and the bytes written agree. A shared default instance, frozen when the class loads,
 * backs newBuilder, parser and the unset case of context.
 */
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Fields are package-private so code in the same package can read them directly; strings start
 * empty and context starts null, which is how the wire code recognizes an unset field.
 */
public final class EventDto extends GeneratedMessageLite<EventDto, EventDtoBuilder> implements EventDtoOrBuilder {

    /**
     * Shared template behind newBuilder and the parser; it is frozen by the static block below, so
     * callers should treat it as read-only.
     */
    static final EventDto defaultInstance = new EventDto();
    /**
     * Created lazily under GET_PARSER with double-checked locking; volatile makes the parser
     * visible to other threads once it has been assigned.
     */
    private static volatile Parser<EventDto> parser;
    /**
     * Starts as the shared empty map field, so any code that adds entries must first swap in a
     * mutable copy, as getMutableAttributes and the stream parser do.
     */
    MapFieldLite<String, String> attributes;

    long timestamp;

    int sequenceNum;

    /**
     * Holds the raw enum number rather than an EventType, so values other than VISIT and
     * CUSTOM_EVENT survive a parse and are written back out.
     */
    int eventType;

    /**
     * Null means unset: writeTo and getSerializedSize emit field 12 only when it is non-null, and
     * getContext substitutes the default instance for reads.
     */
    EventContext context;

    long duration;

    String distinctId;

    String anonymousId;

    String sessionId;

    String pageName;

    String referrer;

    String pageUrl;

    String platform;

    String deviceId;

    String label;

    /**
     * Changed only when merging with MergeFromVisitor, where the other message's bits are ORed in.
     */
    private int bitField;

    private double value;

    static {
        // Freezing the default instance runs MAKE_IMMUTABLE, which makes its attributes map
        // read-only, so later writes need a mutable copy.
        defaultInstance.makeImmutable();
    }

    /**
     * Every string starts empty instead of null, so the isEmpty checks in VISIT, getSerializedSize
     * and writeTo can run on a fresh instance; an empty string is also what the wire format treats
     * as absent.
     */
    private EventDto() {
        this.attributes = MapFieldLite.emptyMapField();
        this.distinctId = "";
        this.anonymousId = "";
        this.sessionId = "";
        this.pageName = "";
        this.referrer = "";
        this.pageUrl = "";
        this.platform = "";
        this.deviceId = "";
        this.label = "";
    }

    /**
     * Copy-on-write access: when the map is still the shared empty field or has been frozen, it is
     * replaced by a mutable copy owned by this instance, and that copy is returned for the caller
     * to edit in place.
     */
    static Map<String, String> getMutableAttributes(EventDto eventDto) {
        if (!eventDto.attributes.isMutable()) {
            eventDto.attributes = eventDto.attributes.mutableCopy();
        }
        return eventDto.attributes;
    }

    /**
     * Stores only the enum's number; passing UNRECOGNIZED stores -1, which writeTo then emits
     * because it differs from VISIT's 0.
     */
    static void setEventType(EventDto eventDto, EventType eventType) {
        if (eventType == null) {
            throw new NullPointerException();
        }
        eventDto.eventType = eventType.getNumber();
    }

    static void setContext(EventDto eventDto, EventContext context) {
        if (context == null) {
            throw new NullPointerException();
        }
        eventDto.context = context;
    }

    /**
     * Like the other string setters, rejects null with NullPointerException because null would
     * break the isEmpty checks; clearing a field means passing an empty string.
     */
    static void setDistinctId(EventDto eventDto, String distinctId) {
        if (distinctId == null) {
            throw new NullPointerException();
        }
        eventDto.distinctId = distinctId;
    }

    static void setAnonymousId(EventDto eventDto, String anonymousId) {
        if (anonymousId == null) {
            throw new NullPointerException();
        }
        eventDto.anonymousId = anonymousId;
    }

    /**
     * Starts from the frozen default instance, so each builder begins with every field at its
     * default.
     */
    public static EventDtoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    static void setSessionId(EventDto eventDto, String sessionId) {
        if (sessionId == null) {
            throw new NullPointerException();
        }
        eventDto.sessionId = sessionId;
    }

    /**
     * Returns the lazily created parser from GET_PARSER, which the protobuf runtime builds from
     * the default instance.
     */
    public static Parser<EventDto> parser() {
        return defaultInstance.getParserForType();
    }

    static void setPageName(EventDto eventDto, String pageName) {
        if (pageName == null) {
            throw new NullPointerException();
        }
        eventDto.pageName = pageName;
    }

    static void setReferrer(EventDto eventDto, String referrer) {
        if (referrer == null) {
            throw new NullPointerException();
        }
        eventDto.referrer = referrer;
    }

    /**
     * Substitutes EventContext's default instance when the field is unset, so readers get a
     * message object instead of null.
     */
    private EventContext getContext() {
        return this.context == null ? EventContext.getDefaultInstance() : this.context;
    }

    static void setPageUrl(EventDto eventDto, String pageUrl) {
        if (pageUrl == null) {
            throw new NullPointerException();
        }
        eventDto.pageUrl = pageUrl;
    }

    static void setPlatform(EventDto eventDto, String platform) {
        if (platform == null) {
            throw new NullPointerException();
        }
        eventDto.platform = platform;
    }

    static void setDeviceId(EventDto eventDto, String deviceId) {
        if (deviceId == null) {
            throw new NullPointerException();
        }
        eventDto.deviceId = deviceId;
    }

    static void setLabel(EventDto eventDto, String label) {
        if (label == null) {
            throw new NullPointerException();
        }
        eventDto.label = label;
    }

    public final int getAttributesCount() {
        return this.attributes.size();
    }

    /**
     * Read-only view over the current map, not a copy: edits to that same map object show through,
     * but a later swap to a mutable copy does not.
     */
    public final Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(this.attributes);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default:
                throw new UnsupportedOperationException();
            case NEW_MUTABLE_INSTANCE:
                return new EventDto();
            case IS_INITIALIZED:
                return defaultInstance;
            // Only the attributes map is frozen here.
            case MAKE_IMMUTABLE:
                this.attributes.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new EventDtoBuilder((byte) 0);
            case VISIT:
                // arg0 is the visitor and arg1 the other message; each pair passes a has-flag,
                // true when the value differs from its default, so a merge takes the other side's
                // value only where it is set. For example, merging pageName "" with "home" yields
                // "home", while merging "home" with "" keeps "home".
                Visitor visitor = (Visitor) arg0;
                EventDto eventDto = (EventDto) arg1;
                this.distinctId = visitor.visitString(!distinctId.isEmpty(), this.distinctId, !eventDto.distinctId.isEmpty(),
                        eventDto.distinctId);
                this.anonymousId = visitor.visitString(!anonymousId.isEmpty(), this.anonymousId, !eventDto.anonymousId.isEmpty(),
                        eventDto.anonymousId);
                this.sessionId = visitor.visitString(!sessionId.isEmpty(), this.sessionId, !eventDto.sessionId.isEmpty(),
                        eventDto.sessionId);
                this.pageName = visitor.visitString(!pageName.isEmpty(), this.pageName, !eventDto.pageName.isEmpty(), eventDto.pageName);
                this.timestamp = visitor.visitLong(timestamp != 0L, this.timestamp, eventDto.timestamp != 0L, eventDto.timestamp);
                this.sequenceNum = visitor.visitInt(sequenceNum != 0, this.sequenceNum, eventDto.sequenceNum != 0, eventDto.sequenceNum);
                this.referrer = visitor.visitString(!referrer.isEmpty(), this.referrer, !eventDto.referrer.isEmpty(), eventDto.referrer);
                this.pageUrl =
                        visitor.visitString(!this.pageUrl.isEmpty(), this.pageUrl, !eventDto.pageUrl.isEmpty(), eventDto.pageUrl);
                this.eventType = visitor.visitInt(this.eventType != 0, this.eventType, eventDto.eventType != 0, eventDto.eventType);
                this.platform = visitor.visitString(!this.platform.isEmpty(), this.platform, !eventDto.platform.isEmpty(), eventDto.platform);
                this.deviceId = visitor.visitString(!this.deviceId.isEmpty(), this.deviceId, !eventDto.deviceId.isEmpty(), eventDto.deviceId);
                // context and attributes carry no has-flags; the visitor merges the nested message
                // and the two maps directly.
                this.context = visitor.visitMessage(this.context, eventDto.context);
                this.attributes = visitor.visitMap(this.attributes, eventDto.attributes);
                this.duration = visitor.visitLong(this.duration != 0L, this.duration, eventDto.duration != 0L, eventDto.duration);
                this.value = visitor.visitDouble(this.value != 0.0, this.value, eventDto.value != 0.0, eventDto.value);
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !eventDto.label.isEmpty(), eventDto.label);
                // Bits are combined only for a merge; other visitors leave bitField alone.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= eventDto.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Loops until readTag returns 0 at the end of input, or until skipField reports an
                // end-group tag.
                boolean handle = false;
                while (!handle) {
                    EventContextBuilder contextBuilder;
                    try {
                        // Each tag is the field number shifted left three bits plus the wire type:
                        // 10 is field 1 with type 2 (length-delimited), 40 is field 5 with type 0
                        // (varint), 121 is field 15 with type 1 (64-bit) and 130 is field 16 with
                        // type 2.
                        int swicth = input.readTag();
                        switch (swicth) {
                            case 0:
                                handle = true;
                                break;
                            case 10:
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which the
                                // catch below wraps.
                                this.distinctId = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.anonymousId = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.sessionId = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.pageName = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.timestamp = input.readInt64();
                                break;
                            case 48:
                                this.sequenceNum = input.readInt32();
                                break;
                            case 58:
                                this.referrer = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.pageUrl = input.readStringRequireUtf8();
                                break;
                            case 72:
                                // Reads the raw number without checking it against
                                // EventType, so unknown numbers are kept as they are.
                                this.eventType = input.readEnum();
                                break;
                            case 82:
                                this.platform = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.deviceId = input.readStringRequireUtf8();
                                break;
                            case 98:
                                // A second occurrence of field 12 merges into the context read
                                // earlier rather than replacing it: the new message is read first,
                                // then folded into a builder made from the old one.
                                contextBuilder = this.context != null ? this.context.toBuilder() : null;
                                this.context = input.readMessage(EventContext.parser(), extensionRegistryLite);
                                if (contextBuilder != null) {
                                    contextBuilder.mergeFrom(this.context);
                                    this.context = contextBuilder.buildPartial();
                                }
                                break;
                            case 106:
                                // Copy-on-write as in getMutableAttributes, since the map may
                                // still be the shared empty field.
                                if (!attributes.isMutable()) {
                                    attributes = attributes.mutableCopy();
                                }
                                // Each occurrence of tag 106 carries one key and value pair and
                                // puts it into the map.
                                MapEntryDefaults.attributesEntry.parseInto(attributes, input, extensionRegistryLite);
                                break;
                            case 112:
                                this.duration = input.readInt64();
                                break;
                            case 121:
                                this.value = input.readDouble();
                                break;
                            case 130:
                                this.label = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not stored; skipField returns
                                // false only for an end-group tag, which ends the loop.
                                if (!input.skipField(swicth)) {
                                    handle = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors keep the partly filled message attached to the exception
                        // and are rethrown unchecked, since dynamicMethod declares no checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException with the same
                        // message, so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop ends, control falls through to here and returns the default
            // instance rather than this.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked: the unsynchronized test skips the lock once the parser exists,
                // and the second test stops two threads from both creating one.
                if (parser == null) {
                    synchronized (EventDto.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; any other value is returned as is without walking the fields
        // again.
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        // The checks here match writeTo one for one, so the returned size equals the number of
        // bytes written.
        if (!this.distinctId.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(1, this.distinctId);
        }
        if (!this.anonymousId.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(2, this.anonymousId);
        }
        if (!this.sessionId.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(3, this.sessionId);
        }
        if (!this.pageName.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(4, this.pageName);
        }
        if (this.timestamp != 0L) {
            serializedSize += CodedOutputStream.computeInt64Size(5, this.timestamp);
        }
        if (this.sequenceNum != 0) {
            serializedSize += CodedOutputStream.computeInt32Size(6, this.sequenceNum);
        }
        if (!this.referrer.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(7, this.referrer);
        }

        if (!this.pageUrl.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(8, this.pageUrl);
        }
        // VISIT's number 0 is the proto3 default and is omitted; any other value, including an
        // unrecognized number kept from parsing, is counted.
        if (this.eventType != EventType.VISIT.getNumber()) {
            serializedSize += CodedOutputStream.computeEnumSize(9, this.eventType);
        }
        if (!this.platform.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(10, this.platform);
        }
        if (!this.deviceId.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(11, this.deviceId);
        }
        if (this.context != null) {
            serializedSize += CodedOutputStream.computeMessageSize(12, this.getContext());
        }
        // Every map entry is sized as its own embedded message under field 13, matching how the
        // parser reads tag 106 one entry at a time.
        Iterator<Map.Entry<String, String>> iterator = this.attributes.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> attribute = iterator.next();
            serializedSize += MapEntryDefaults.attributesEntry.computeMessageSize(13, attribute.getKey(), attribute.getValue());
        }

        if (this.duration != 0L) {
            serializedSize += CodedOutputStream.computeInt64Size(14, this.duration);
        }
        // The comparison with 0.0 also treats -0.0 as equal, so negative zero is left out as well.
        if (this.value != 0.0D) {
            serializedSize += CodedOutputStream.computeDoubleSize(15, this.value);
        }
        if (!this.label.isEmpty()) {
            serializedSize += CodedOutputStream.computeStringSize(16, this.label);
        }

        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.distinctId.isEmpty()) {
            output.writeString(1, this.distinctId);
        }
        if (!this.anonymousId.isEmpty()) {
            output.writeString(2, this.anonymousId);
        }
        if (!this.sessionId.isEmpty()) {
            output.writeString(3, this.sessionId);
        }
        if (!this.pageName.isEmpty()) {
            output.writeString(4, this.pageName);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(5, this.timestamp);
        }
        if (this.sequenceNum != 0) {
            output.writeInt32(6, this.sequenceNum);
        }
        if (!this.referrer.isEmpty()) {
            output.writeString(7, this.referrer);
        }

        if (!this.pageUrl.isEmpty()) {
            output.writeString(8, this.pageUrl);
        }
        if (this.eventType != EventType.VISIT.getNumber()) {
            output.writeEnum(9, this.eventType);
        }
        if (!this.platform.isEmpty()) {
            output.writeString(10, this.platform);
        }
        if (!this.deviceId.isEmpty()) {
            output.writeString(11, this.deviceId);
        }
        if (this.context != null) {
            // getContext returns the field itself here, since the null check has just passed.
            output.writeMessage(12, this.getContext());
        }

        Iterator<Map.Entry<String, String>> iterator = this.attributes.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> attribute = iterator.next();
            MapEntryDefaults.attributesEntry.serializeTo(output, 13, attribute.getKey(), attribute.getValue());
        }

        if (this.duration != 0L) {
            output.writeInt64(14, this.duration);
        }
        if (this.value != 0.0D) {
            output.writeDouble(15, this.value);
        }
        if (!this.label.isEmpty()) {
            output.writeString(16, this.label);
        }
    }

    /**
     * Numbers match the values stored in eventType; UNRECOGNIZED stands for any other number and
     * has no matching constant field.
     */
    public enum EventType implements Internal.EnumLite {
        /**
         * <code>VISIT = 0;</code>
         */
        VISIT(0),
        /**
         * <code>CUSTOM_EVENT = 1;</code>
         */
        CUSTOM_EVENT(1),
        /**
         * forNumber does not return this constant; it returns null for -1 and every other unknown
         * number.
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


        /**
         * Returns the number given to the constructor, which is -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static EventType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0 and 1 to constants and all else to null, so callers converting a stored eventType
         * must handle null for numbers kept from unknown input.
         */
        public static EventType forNumber(int value) {
            switch (value) {
                case 0:
                    return VISIT;
                case 1:
                    return CUSTOM_EVENT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup object handed to the protobuf runtime through internalGetValueMap.
         */
        private static final Internal.EnumLiteMap<EventType> internalValueMap = new EventTypeValueMap();

        private final int value;

        private EventType(int value) {
            this.value = value;
        }
    }
}
