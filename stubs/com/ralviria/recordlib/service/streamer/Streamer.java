// Stand-in for the KSYun streamer SDK's streamer marker type (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the hardware streamer is one; nothing is asked of it.
package com.ralviria.recordlib.service.streamer;

public interface Streamer {
}
