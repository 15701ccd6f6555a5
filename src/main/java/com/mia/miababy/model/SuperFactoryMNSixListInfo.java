/*
 * Several product lists sharing one m_money and n_items text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryMNSixListInfo extends MYData {

    public ArrayList<SuperFactoryMNSixInfo> list;
    public String m_money;
    public String n_items;
}
