/*
 * Data holder carrying one list of product entries; it has no behavior.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryNewItemInfo extends MYData {
    public ArrayList<MYProductInfo> list;
}
