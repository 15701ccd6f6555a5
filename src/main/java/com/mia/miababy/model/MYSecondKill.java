package com.mia.miababy.model;

import android.text.TextUtils;

/**
 * One flash-sale session (ended, started or coming) with its start and end times.
 */
public class MYSecondKill extends MYData {
    private static final long serialVersionUID = 1L;

    /** Declared in tab order: ended, started, coming. */
    public enum Type {
        end, started, coming
    }

    public Type type;
    public String start_time;
    public String end_time;

    /** A session without an id has nothing to list. */
    public boolean isValidate() {
        return !TextUtils.isEmpty(id);
    }
}
