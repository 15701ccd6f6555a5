/*
 * Wraps one product list; SuperFactoryMNSixListInfo holds several of these.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryMNSixInfo extends MYData {

    public ArrayList<MYProductInfo> list;
}
