/*
 * An option pairing an int value with a display name.
 */
package com.mia.miababy.model;

public class SelectOption extends MYData {

    public int     value;
    public String  name;

}
