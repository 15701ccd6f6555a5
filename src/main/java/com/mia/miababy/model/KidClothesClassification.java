/*
 * Classification tile: a name, an image and a link URL.
 */
package com.mia.miababy.model;

public class KidClothesClassification extends MYData {

    public String name;
    public MYImage pic;
    public String url;
    
}
