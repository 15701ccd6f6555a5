package com.mia.miababy.model;

import com.mia.miababy.R;

import android.text.TextUtils;

/**
 * One flash-sale session (ended, started or coming) with its start and end times.
 */
public class MYSecondKill extends MYData {
    private static final long serialVersionUID = 1L;

    /** Declared in tab order: ended, started, coming. */
    public enum Type {
        end, started, coming;

        /** What the list of a session of this type says when it has no products. */
        public int getEmptyText() {
            return this == end ? R.string.second_kill_empty_end : this == started ? R.string.second_kill_empty_started : R.string.second_kill_empty_coming;
        }
    }

    public Type type;
    public String start_time;
    public String end_time;

    /** A session without an id has nothing to list. */
    public boolean isValidate() {
        return !TextUtils.isEmpty(id);
    }
}
