// Stand-in for the KSYun streamer SDK's stream log listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the stat module makes no log here (StreamLogReportManager), so nothing is asked of it.
package com.ralviria.recordlib.service.stats;

public interface OnLogEventListener {
}
