/*
 * Serializable holder for one bank's id, name, BIN bank id, payment elements and code. Two static
 * helpers turn a bank type string into resource ids for that bank's icon and background.
 */
package com.dallanex.quickpay.bank;

import android.content.Context;

import com.dallanex.quickpay.util.ResourceUtil;

import java.io.Serializable;

public class BankBean implements Serializable {
    private String bankId;
    private String bankName;
    private String binBankId;
    private String payElements;
    private String bankCode;

    /**
     * Builds the name "ump_" plus the lowercased bank type, so "XYZ" looks up "ump_xyz"; a null
     * type returns 0 without a lookup.
     */
    public static int getIconResId(Context context, String bankType) {
        if (bankType == null) {
            return 0;
        }
        return ResourceUtil.getResourceId(context, "ump_" + bankType.toLowerCase());
    }

    public static int getBgResId(Context context, String bankType) {
        if (bankType == null) {
            return 0;
        }
        // Same naming rule with a "_bg" suffix, so "XYZ" maps to "ump_xyz_bg".
        return ResourceUtil.getResourceId(context, "ump_" + bankType.toLowerCase() + "_bg");
    }

    public String getPayElements() {
        return payElements;
    }


    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setPayElements(String payElements) {
        this.payElements = payElements;
    }

    public String getBinBankId() {
        return binBankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBinBankId(String binBankId) {
        this.binBankId = binBankId;
    }

    @Override
    public String toString() {
        return "BankBean [payElements=" + ", bankId=" + bankId + ", bankName="
                + bankName + ", binBankId=" + binBankId + "]";
    }

}
