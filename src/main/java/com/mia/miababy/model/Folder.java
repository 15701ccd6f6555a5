/*
 * Groups local image or video files under one folder path with a cover file. Equality is decided
 * by path.
 */
package com.mia.miababy.model;

import java.util.List;

public class Folder {
    public String name;
    public String path;
    public LocalMediaFile cover;
    //图片/视频文件
    public List<LocalMediaFile> mediaFiles;

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    public int getSize() {
        // A null file list counts as 0 files.
        return mediaFiles == null ? 0 : mediaFiles.size();
    }
}
