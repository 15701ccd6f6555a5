/*
 * Holds only a title string for a calendar view.
 */
package com.mia.miababy.model;

public class CalendarTitleInfo extends MYData {
    public String title;
}
