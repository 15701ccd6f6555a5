/*
 * Holds one bank option for cash withdrawal: its id, name and logo.
 */
package com.mia.miababy.model;

public class DrawcashBankInfo extends MYData {
    public String bank_id;
    public String bank_name;
    public String bank_logo;
}
