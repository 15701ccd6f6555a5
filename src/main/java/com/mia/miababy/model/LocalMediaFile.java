package com.mia.miababy.model;

/**
 * A picture or video on the device, as the media picker lists it; id is the media store's id.
 */
public class LocalMediaFile extends MYData {
    private static final long serialVersionUID = 1L;

    public String path;
    public String name;
    public long time;
    /** Size in bytes (videos). */
    public long size;
    /** Length in milliseconds (videos). */
    public long duration;
    public String mThumb;
    public String coverImg;
    public String compressedPath;

    public LocalMediaFile() {
    }

    public LocalMediaFile(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
