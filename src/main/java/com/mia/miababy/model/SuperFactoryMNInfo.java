/*
 * A product list with m_money and n_items text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryMNInfo extends MYData {

    public ArrayList<MYProductInfo> list;
    public String m_money;
    public String n_items;
}
