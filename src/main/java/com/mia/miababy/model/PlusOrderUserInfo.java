package com.mia.miababy.model;

import android.text.TextUtils;

/**
 * The buyer of a plus order, and the order's own row fields, as one row of the order list.
 */
public class PlusOrderUserInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String icon;
    public String nickname;
    public String userId;
    public String username;
    public String orderTime;
    public String orderStatusName;
    public String orderCode;
    public String payTime;
    public String storeName;
    public boolean isClickable;

    /** The nickname, or the user name when there is none. */
    public String getUserName() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }
}
