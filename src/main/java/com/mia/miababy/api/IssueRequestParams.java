package com.mia.miababy.api;

import com.mia.miababy.model.MYPoint;

import java.util.ArrayList;

/**
 * What an act-cute is published with (/actcute/issue/).
 */
public class IssueRequestParams {
    public String image;
    public String sounds;
    public ArrayList<MYPoint> points;
    public String shout;
    public String soundsLength;
    public String unitPrice;
    public String desc;
}
