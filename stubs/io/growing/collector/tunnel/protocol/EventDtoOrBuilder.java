// Part of the GrowingIO collector protocol (io.growing.collector.tunnel.protocol, generated protobuf-lite code; not served by Maven Central) that the tree lacks: the read side EventDto and its builder share.
package io.growing.collector.tunnel.protocol;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventDtoOrBuilder extends MessageLiteOrBuilder {
}
