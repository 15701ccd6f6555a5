package com.mia.miababy.api;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYPoint;

import java.util.ArrayList;

/**
 * A picture subject to publish: the uploaded picture, its tags on the photo, the text, its labels
 * and the activity it joins.
 */
public class PublishRequest {
    public String imageId;
    public ArrayList<MYPoint> points;
    public String content;
    public boolean isEdit;
    public ArrayList<MYLabel> labels;
    public String activeId;
}
