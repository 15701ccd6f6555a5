package com.mia.miababy.api;

/**
 * Which page of an activity's subjects to ask for: the activity, the list (sort) and the page.
 */
public class SubjectsParams {
    public int page;
    public int pageSize;
    public String activeId;
    public String type;
}
