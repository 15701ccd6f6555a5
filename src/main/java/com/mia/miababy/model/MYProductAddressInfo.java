/*
 * Address picked for a product page, split into province, city, area and town, each with an id and
 * a name. copy duplicates an instance field by field. The reset methods cascade downward, so
 * clearing a level also clears every level below it.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class MYProductAddressInfo extends MYData {
    public int prov_id;
    public String prov;
    public int city_id;
    public String city;
    public int area_id;
    public String area;
    public int town_id;
    public String town;
    public String address;
    public int is_default;

    public String getAddress() {
        if(TextUtils.isEmpty(this.address)) {
            // With no full address, it joins the four names with no separator; for example, A, B,
            // C and D give "ABCD".
            return this.prov + this.city + this.area + this.town;
        }
        return this.address;
    }

    public MYProductAddressInfo copy() {
        // Builds a new instance and fills it through copy(info).
        MYProductAddressInfo info = new MYProductAddressInfo();
        this.copy(info);
        return info;
    }

    public void copy(MYProductAddressInfo info) {
        // Also carries over the inherited id, then every address field.
        info.id = id;
        info.prov = prov;
        info.prov_id = prov_id;
        info.city = city;
        info.city_id = city_id;
        info.area  = area;
        info.area_id = area_id;
        info.town  = town;
        info.town_id = town_id;
        info.address = address;
        info.is_default = is_default;
    }

    /**
     * Clears the city, then cascades to area and town; the province is untouched.
     */
    public void resetCity() {
        this.city_id = 0;
        this.city = "";
        this.resetArea();
    }

    /**
     * Clears the area and then the town.
     */
    public void resetArea() {
        this.area_id = 0;
        this.area = "";
        this.resetStreet();
    }

    public void resetStreet() {
        this.town_id = 0;
        this.town = "";
    }

}
