/*
 * Holds a single time text field.
 */
package com.mia.miababy.model;

public class SubSideTimeInfo extends MYData {

    public String timeStr;

}
