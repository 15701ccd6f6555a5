/*
 * Audio clip details: duration as a double, size as a long and a URL.
 */
package com.mia.miababy.model;

public class AudioInfo extends MYData{

    public double duration;
    public long size;
    public String url;

}
