/*
 * Holds a title and value pair, both as text, for a growth value type.
 */
package com.mia.miababy.model;

public class PlusGrowthValueType extends MYData {
	public String title;
	public String value;
}
