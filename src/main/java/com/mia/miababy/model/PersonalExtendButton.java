/*
 * Holds a button title and the url that goes with it.
 */
package com.mia.miababy.model;

public class PersonalExtendButton extends MYData {
    public String title;
    public String url;
}
