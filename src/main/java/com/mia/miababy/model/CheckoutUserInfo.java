/*
 * Holds the buyer's real name and ID number, with a method that masks the number for display.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class CheckoutUserInfo extends MYData {

    /**
     * 真实姓名
     */
    public String truename;

    /**
     * 身份证号s
     */
    public String id_number;

    /**
     * 需要打码的身份证号
     */
    public String getIdNOWithMask() {
        if (TextUtils.isEmpty(id_number)) {
            return null;
        }
        // Keeps the first four digits and the last three word characters and puts 11 asterisks in
        // between; an ID that does not match the pattern is returned unchanged.
        return id_number.replaceAll("(\\d{4})\\d+(\\w{3})", "$1***********$2");
    }
}
