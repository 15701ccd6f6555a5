/*
 * A statistic row: a stat_dd string with uv and pv counts.
 */
package com.mia.miababy.model;

/**
 * 参考VisitTracePageState
 */
public class VisitTrace {
    public String stat_dd;
    public int uv;
    public int pv;
}
