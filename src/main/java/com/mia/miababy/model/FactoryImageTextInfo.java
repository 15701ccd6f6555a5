/*
 * Pairs one image with its caption text.
 */
package com.mia.miababy.model;

public class FactoryImageTextInfo extends MYData {
    public MYImage img;
    public String text;

}
