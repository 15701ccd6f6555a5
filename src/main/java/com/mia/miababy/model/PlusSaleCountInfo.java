/*
 * A title plus total, self and sale amounts, all kept as strings.
 */
package com.mia.miababy.model;

public class PlusSaleCountInfo extends MYData{
    public String title;
    public String total_amount;
    public String total_self_amount;
    public String total_sale_amount;
}
