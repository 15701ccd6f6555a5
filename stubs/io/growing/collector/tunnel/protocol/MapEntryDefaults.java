// Part of the GrowingIO collector protocol (io.growing.collector.tunnel.protocol, generated protobuf-lite code; not served by Maven Central) that the tree lacks: the default entry of EventDto's string-to-string attributes map (field 13).
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

final class MapEntryDefaults {
    static final MapEntryLite<String, String> attributesEntry =
            MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
