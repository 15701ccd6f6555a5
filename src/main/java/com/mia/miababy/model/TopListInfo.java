package com.mia.miababy.model;

/**
 * A product of a top list with one user's review of it.
 */
public class TopListInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String sku;
    public String sku_title;
    public String sku_pic;
    public String price;
    public String koubei_user_name;
    public String koubei_desc;
    public String koubei_avaster;
}
