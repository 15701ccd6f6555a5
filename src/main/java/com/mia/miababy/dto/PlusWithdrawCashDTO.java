/*
 * Content carries account flags, amount limits and totals, a tip block and the extract_list
 * records. The outer helpers read the int flags as booleans and guard against a null content
 * themselves.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.model.WithdrawCashInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PlusWithdrawCashDTO extends BaseDTO {

    public static class Content implements Serializable {
        public String wx_header;
        public String wx_nickname;
        /**
         * 已绑定银行卡
         * 1
         * 否
         * 0
         */
        public int bind_bank_card;
        public int is_auth;
        /**
         * 最低提现到账金额
         */
        public float cash_limit_price;
        public float cash_total;
        /**
         * 支取金额
         */
        public float cash_price;
        /**
         * 1可提现 0不支持提现
         */
        public int can_extract;
        public PlusTopTips plus_top_tips;
        public ArrayList<WithdrawCashInfo> extract_list;
    }

    public Content content;

    /**
     * Checks content for null first, so a missing content gives false instead of throwing;
     * can_extract 1 gives true, while 0 or any other value gives false. The two checks below
     * follow the same rule.
     */
    public boolean canWithdrawCash() {
        return content != null && content.can_extract == 1;
    }

    public boolean isAuth() {
        return content != null && content.is_auth == 1;
    }

    public boolean isBindBankCard() {
        return content != null && content.bind_bank_card == 1;
    }
}
