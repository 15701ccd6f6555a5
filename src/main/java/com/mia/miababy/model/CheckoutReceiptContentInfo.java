/*
 * Invoice details: an int type, an email and a nested block for the normal invoice title.
 */
package com.mia.miababy.model;

/*发票详情信息*/
public class CheckoutReceiptContentInfo extends MYData {
    public int invoice_type;
    public String dst_email;
    public CheckoutReceiptSubContentInfo sub_content_normal;
}
