/*
 * Holds a city with coordinates and a radius; unlike the other models it does not extend MYData.
 */
package com.mia.miababy.model;

public class MYLocation {

    /**
     * Prints city, latitude, longitude and radius only; type, province and cityName are left out.
     */
    @Override
	public String toString() {
		return "city:" + city + ", lat:" + latitude + ", lon:" + longitude
				+ ", radius:" + radius;
	}
	public MYCity city;

    public String type;
    public String province;
	public double latitude;
	public double longitude;
	public float radius;
    public String cityName;

}
