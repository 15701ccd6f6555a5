package com.mia.miababy.model;

/**
 * The user's member level: the level (from 1) and the spending still needed for the next one.
 */
public class MYUserLevel extends MYData {
    public Integer level;
    public Integer next_level_consum;
}
