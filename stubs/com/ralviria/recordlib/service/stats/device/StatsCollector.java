// Stand-in for the KSYun streamer SDK's stream statistics collector (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): part of the vendor's analytics, not reached here; it collects nothing.
package com.ralviria.recordlib.service.stats.device;

public final class StatsCollector {
    private static final StatsCollector INSTANCE = new StatsCollector();

    public static StatsCollector getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }

    public void startCollecting(int collectConfig) {
    }

    public void recordEvent() {
    }
}
