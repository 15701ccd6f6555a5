/*
 * City identified by province id and city id; equality and hashing ignore the name.
 */
package com.mia.miababy.model;

public class MYCity extends MYData {
	
	public String city_id;
	public String name;
    public String province_id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MYCity city = (MYCity) o;

        // Null-safe comparison: two null province ids are equal, while a null and a non-null id
        // are not.
        if (province_id != null ? !province_id.equals(city.province_id) : city.province_id != null) return false;
        return !(city_id != null ? !city_id.equals(city.city_id) : city.city_id != null);

    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals uses, as 31 times the province hash plus the city
        // hash, so equal cities hash alike.
        int result = province_id != null ? province_id.hashCode() : 0;
        result = 31 * result + (city_id != null ? city_id.hashCode() : 0);
        return result;
    }

    /**
     * Builds a new instance on each call, so a caller may modify the result without affecting
     * others.
     */
    public static MYCity getDefault() {
        MYCity city = new MYCity();
        city.province_id = "1";
        city.city_id = "456";
        city.name = "北京市";
        return city;
    }
}
