/*
 * A selectable return reason with an id and a name.
 */
package com.mia.miababy.model;

public class ServiceOrderReturnResean extends MYData{

    private static final long serialVersionUID = 1L;

    public String reason_id, reason_name;
    public boolean isSelected;
}
