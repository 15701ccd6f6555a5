package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;

/**
 * 心愿单奖励记录
 */
public class WishBonusRecord extends MYData {
    private static final long serialVersionUID = 1L;

    public MYUser user;
    public float amount;
    public String created;

    public enum BonusType {
        REWARD("reward"),
        REBATE("rebate");

        private String mText;

        BonusType(String text) {
            this.mText = text;
        }

        /**
         * The text is sent as the record type.
         */
        @Override
        public final String toString() {
            return mText;
        }

        /**
         * Case-insensitive. Null or unknown text returns null.
         */
        public static BonusType fromString(String text) {
            if (text == null) return null;
            for (BonusType type : BonusType.values()) {
                if (text.equalsIgnoreCase(type.mText)) {
                    return type;
                }
            }
            return null;
        }
    }
}
