/*
 * A registration result holding user info and optional new-customer popup data. Gson reads the
 * popup from new_customer and its coupon_value from money. isShowNewUserDialog is true whenever
 * that object is present, even if its texts are empty.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class RegisterInfo extends MYData {

    @SerializedName("new_customer")
    public NewUserDialogMessage newUserDialogMessage;
    public MYUser user_info;

    public boolean isShowNewUserDialog() {
        return newUserDialogMessage != null;
    }

    public static class NewUserDialogMessage extends MYData {
        @SerializedName("money")
        public String coupon_value;
        public String popups_title;
        public String popups_content;
    }
}
