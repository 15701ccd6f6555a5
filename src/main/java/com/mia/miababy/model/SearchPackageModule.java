/*
 * Groups search packages under a heading text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SearchPackageModule extends MYData{
    public String text;
    public ArrayList<SearchPackageInfo> pro_package;
}
