/*
 * Holds a factory profile: cover image, product name and image, location, material, technique,
 * certification images, experience and content.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FactoryInfo extends MYData {
    public MYImage coverimg_pic;
    public String item_name;
    public MYImage item_img;
    public String location;
    public String material;
    public String technics;
    public ArrayList<MYImage> authinfo;
    public String experience;
    public String content;
}
