/*
 * Adds a tip text and a url to the order list fields it inherits.
 */
package com.mia.miababy.model;

public class OrderIndentifyInfo extends OrderListbaseInfo {
    public String tip;
    public String url;
}
