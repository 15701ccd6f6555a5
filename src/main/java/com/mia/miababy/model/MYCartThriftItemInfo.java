/*
 * One line of the cart savings breakdown: an amount and its label.
 */
package com.mia.miababy.model;

public class MYCartThriftItemInfo extends MYData{
    public String thrift_price; //节省金额
    public String thrift_name; //节省说明
}
