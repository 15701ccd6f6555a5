// Stand-in for the old PLDroid streaming SDK (com.pili.pldroid.streaming; not served by Maven Central): debug output is off.
package com.pili.pldroid.streaming;

public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return false;
    }
}
