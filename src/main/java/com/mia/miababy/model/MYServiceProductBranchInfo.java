/*
 * One branch of a service product's supplier, with ids, name, address, phone, opening hours and
 * location. Coordinates and distance are kept as strings, while area, city and province are int
 * codes.
 */
package com.mia.miababy.model;

public class MYServiceProductBranchInfo extends MYData {

	public int supplier_id;
	public int branch_id;
	public String branch_name;
	public String branch_address;
	public String business_start_time;
	public String business_end_time;
	public String branch_phone;
    public String distance;
    public String brand_name;
    public String branch_longitude;
    public String branch_latitude;
    public int brand_id;
    public int branch_area;
    public int branch_city;
    public int branch_province;
}
