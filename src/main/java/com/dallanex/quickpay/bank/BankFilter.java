/*
 * Pairs a code with a list of banks, and finds the bank list for a given code in a list of such
 * pairs.
 */
package com.dallanex.quickpay.bank;

import java.util.ArrayList;
import java.util.Iterator;

public class BankFilter {

    /**
     * Linear scan that returns the banks of the first element whose code equals the argument, or
     * null if none match; every element must be a BankFilter with a non-null code.
     */
    public static ArrayList getBanksByCode(ArrayList list, String code) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BankFilter filter = (BankFilter) it.next();
            if (filter.getCode().equals(code)) {
                return filter.getBanks();
            }
        }
        return null;
    }

    private String code;
    private ArrayList banks;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBanks(ArrayList banks) {
        this.banks = banks;
    }

    public ArrayList getBanks() {
        return banks;
    }


}
