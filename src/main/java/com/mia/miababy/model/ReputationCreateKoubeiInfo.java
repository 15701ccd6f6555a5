/*
 * Review submission fields. score starts at 5 and both lists start empty, so callers can fill them
 * without null checks.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReputationCreateKoubeiInfo extends MYData {

    public String item_id; //不可为空
    public String item_size; // 可为空
    public int score = 5;// 默认5星，不可为空
    public String text;
    public ArrayList<MYImage> image_infos = new ArrayList<MYImage>();
    public ArrayList<MYLabel> labels = new ArrayList<MYLabel>();
}
