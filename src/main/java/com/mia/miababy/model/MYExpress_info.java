/*
 * Holds one shipment's express details: sheet code and company, a picture, the list of change
 * entries, a real-name auth record and a mobile number.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MYExpress_info extends MYData {
    private static final long serialVersionUID = 6751184402573340855L;
    public String sheet_code;
    public String express_company;
    public MYImage express_pic;
    public List<MYExpress_item> express_change_list = new ArrayList<MYExpress_item>();
    public OrderIndentifyInfo real_name_auth;
    public String sheet_mobile;

}
