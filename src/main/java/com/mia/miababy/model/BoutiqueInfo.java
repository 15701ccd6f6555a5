/*
 * Describes one recommended position: parent id, link, picture and the product shown there.
 */
package com.mia.miababy.model;

public class BoutiqueInfo extends MYData{

	private static final long serialVersionUID = 1L;
    public String parent_id;
    public String position_url;
    public String position_pic;
    public MYProductInfo item_info;
}
