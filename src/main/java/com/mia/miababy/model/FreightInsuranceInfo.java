/*
 * Holds a freight-insurance status text and a flag for showing it.
 */
package com.mia.miababy.model;

public class FreightInsuranceInfo extends MYData {
    public String freight_insurance_status_name;//显示文案
    public int is_show;//0不显示 1显示
}
