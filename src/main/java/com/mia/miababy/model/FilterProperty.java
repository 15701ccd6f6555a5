/*
 * Holds one filter property: its name, its options, and two references to options, one for the
 * current choice and one for the previous choice.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FilterProperty extends MYData {
	private static final long serialVersionUID = 1L;
	public String name;
	public ArrayList<FilterPropertyInfo> property;
	/**
	 * The two fields are separate references, so the current and previous choices can point to
	 * different options.
	 */
	public FilterPropertyInfo nowSelected;
	public FilterPropertyInfo lastTimeSelected;
}
