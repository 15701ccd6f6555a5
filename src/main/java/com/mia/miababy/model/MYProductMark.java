/*
 * Describes a badge shown on a product. Gson reads the badge text from the JSON key "sign" into
 * name, and the type is checked against fixed codes.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYProductMark extends MYData {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_DIRECT_SEND = 1;
    public static final int TYPE_DUTY_FREE = 2;
    public static final int TYPE_AUTHENTICATION = 3;
    public static final int TYPE_FREE_RESERVATION = 5;
    public static final int TYPE_PRODUCT_SELF_SELL = 6;

    public int type;
    @SerializedName("sign")
    public String name;
    public String pic;

    public boolean isLegalType() {
        // Accepts types 1 through 6. Type 4 has no named constant but still passes; 0 and negative
        // values fail, and a missing type stays at 0.
        return this.type > 0 && this.type <= TYPE_PRODUCT_SELF_SELL;
    }

    public boolean isDirectSend(){
        return this.type == TYPE_DIRECT_SEND;
    }

    public boolean isDutyFree(){
        return this.type == TYPE_DUTY_FREE;
    }

    public boolean isFreeReservation() {
        return this.type == TYPE_FREE_RESERVATION;
    }
}
