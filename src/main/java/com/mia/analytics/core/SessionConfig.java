package com.mia.analytics.core;

import com.mia.analytics.storage.PrefStore;

import java.util.UUID;

/**
 * The current session id and the pause after which a new session starts.
 */
public final class SessionConfig {

    ///< 超过这个时间再回到应用算作新的会话
    private static final long SESSION_TIMEOUT_MS = 30000L;

    private static String sessionId;

    public static long getSessionTimeout() {
        return SESSION_TIMEOUT_MS;
    }

    /**
     * The id stored by an earlier run is used until a new session starts.
     */
    public static String getSessionId() {
        if (sessionId == null) {
            sessionId = PrefStore.getSessionId();
        }
        return sessionId;
    }

    /**
     * Starts a new session when none is stored or the last page pause is older than the timeout,
     * and restarts page numbering. Returns whether a new session started.
     */
    static boolean startSessionIfNeeded() {
        long now = System.currentTimeMillis();
        if (getSessionId() != null && now - PrefStore.getLastPauseTime() <= SESSION_TIMEOUT_MS) {
            return false;
        }

        sessionId = UUID.randomUUID().toString();
        PrefStore.setSessionId(sessionId);
        PrefStore.clearPageNumber();
        return true;
    }
}
