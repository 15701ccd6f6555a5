/*
 * A float x/y point with an int high_light code; unlike its neighbours, it does not extend MYData.
 */
package com.mia.miababy.model;

public class PointInfo {

	public float x;
	public float y;
	
//	是否只打热度
	public int high_light;
}
