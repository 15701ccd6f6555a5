/*
 * Simple pair of a tab type and its display name, both set once through the constructor.
 */
package com.mia.miababy.model;

public class GrouponTabInfo {
    public String type;
    public String name;

    public GrouponTabInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
