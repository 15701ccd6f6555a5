/*
 * Collects the parameters for withdrawing cash to a bank card: bank, amount, phone and
 * verification code.
 */
package com.mia.miababy.model;

public class DrawCashToBackParams extends MYData {
    public String bankId;
    public String bankName;
    public float extractPrice;
    public String cellPhone;
    public String verifyCode;
}
