/*
 * Record of one ID card entry with owner name and default flag.
 */
package com.mia.miababy.model;

public class IDcard {

    public int id;

    public int selected;

    public String id_card;
    
    public String username;
    
    public int is_default;// 0:非默认 1：默认

}
