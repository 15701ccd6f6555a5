/*
 * A draft review to create. The constructor sets the item id and size; text, labels, images and
 * local media files are added later. score starts at 5 and show_first at false. Every list starts
 * empty, so callers can add to it without null checks.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReputationCreateKoubei extends MYData {
    public ReputationCreateKoubei(String item_id, String item_size) {
        this.item_id = item_id;
        this.item_size = item_size;
    }

    public String item_id; //不可为空
    public String item_size; // 可为空
    public boolean show_first = false;
    public int score = 5;// 默认5星，不可为空
    public String text;
    public ArrayList<MYImage> image_infos = new ArrayList<MYImage>();
    public ArrayList<MYLabel> labels = new ArrayList<MYLabel>();
    public ArrayList<LocalMediaFile> video_paths = new ArrayList<LocalMediaFile>();
    public ArrayList<LocalMediaFile> image_paths = new ArrayList<LocalMediaFile>();
}
