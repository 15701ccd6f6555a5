/*
 * One named score with a cid, listed in a report's skin_radar.
 */
package com.mia.miababy.model;

public class SkinTestRadarInfo  extends MYData{

    public String name;
    public int cid;
    public int score;
}
