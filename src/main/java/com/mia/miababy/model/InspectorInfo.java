/*
 * Holds an inspector's icon, name, info text and role as strings.
 */
package com.mia.miababy.model;

public class InspectorInfo extends MYData {

	public String icon_pic;

	public String name;

	public String info;
	
	public String role;

}
