/*
 * Default address text plus the list of selectable addresses.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductDetailAddressList extends MYData {
    public String default_address;
    public ArrayList<MYProductAddressInfo> address_list;
}
