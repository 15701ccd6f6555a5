/*
 * Cart notice with a type, a title and content. Gson maps the JSON type string to the nested enum
 * through its serialized names, and fromString does the same mapping by hand, ignoring case.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYCartMessage extends MYData {

    private static final long serialVersionUID = 2169330354687558092L;

    public CartMsgType type;
    public String title;
    public String content;

    public static enum CartMsgType {
        @SerializedName("normal")
        Normal("normal"),
        @SerializedName("formula")
        Formula("formula"),
        @SerializedName("chekids")
        CheckIDs("chekids"),
        @SerializedName("seckill")
        Seckill("seckill");

        /**
         * Wire string, returned by toString so a constant prints exactly as it appears in JSON.
         */
        private String mText;

        private CartMsgType(String text) {
            this.mText = text;
        }

        public final String toString() {
            return this.mText;
        }

        /**
         * Returns null both for null input and for text that matches no constant; for example,
         * "SECKILL" yields Seckill.
         */
        public static CartMsgType fromString(String text) {
            if (text == null) {
                return null;
            }
            for (CartMsgType b : CartMsgType.values()) {
                if (text.equalsIgnoreCase(b.mText)) {
                    return b;
                }
            }
            return null;
        }
    }
}
