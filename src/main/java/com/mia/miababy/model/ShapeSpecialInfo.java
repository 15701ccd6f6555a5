/*
 * Image with a width, a height and a list of hotspots.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ShapeSpecialInfo extends MYData{

    public int width;
    public int height;
    public String img;
    public ArrayList<Hotspot> hotspots;
}
