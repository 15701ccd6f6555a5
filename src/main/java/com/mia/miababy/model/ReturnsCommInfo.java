/*
 * One message in a return's exchange, with its text, time, images and sender.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReturnsCommInfo extends MYData {

    public String content; //内容
    public String comm_date; //时间
    public ArrayList<MYImage> pic;
    public String source; //商家或者他人
    public int source_id; //1.本人，2其他
    public String title;
    public String description;

    /**
     * Only source_id 1 counts as the user; 2 or any other value is treated as someone else.
     */
    public boolean isUser() {
        return this.source_id == 1;
    }
}
