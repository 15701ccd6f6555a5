/*
 * A protocol badge with an int type, a name and a picture.
 */
package com.mia.miababy.model;

public class CheckoutProProtocol extends MYData {
    /*0 免税目录 1 跨境 2 保税*/
    public int type;
    public String name;
    public String pic;
}
