/*
 * A province as a numeric id with its display name.
 */
package com.mia.miababy.model;

public class ProvinceInfo {
    public int id;
    public String name;
}
