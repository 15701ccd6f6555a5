// Stand-in for the KSYun streamer SDK's engine exception (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): what FFStreamer's native engine throws when it cannot start, stop or send; unchecked, as callers catch it around native calls that declare none.
package com.ralviria.recordlib.service.streamer;

public class StreamerException extends RuntimeException {
}
