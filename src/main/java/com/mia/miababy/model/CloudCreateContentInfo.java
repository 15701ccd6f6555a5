/*
 * Holds the order code that the server returns after creation.
 */
package com.mia.miababy.model;

public class CloudCreateContentInfo extends MYData {
    /*生成的云集单*/
    public String cloudOrderCode;
}
