/*
 * Holds cash account state under content: int flags, a float minimum amount, asset info and WeChat
 * profile strings. The three helpers turn each int flag into a boolean by testing it against 1.
 * They live on the inner object, so a caller reaches them only through a non-null content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MyMiaPageInfo;

public class PlusUserCashDTO extends BaseDTO {

    public class PlusUserCashInfo extends MYData {
        public String college_url;
        public int can_extract;
        public int bind_bank_card;
        public int is_auth;
        public float cash_limit_price;
        public MyMiaPageInfo.Assets user_asset_info;
        public String wx_header;
        public String wx_nickname;

        /**
         * Only true when can_extract is exactly 1.
         */
        public boolean canWithdrawCash(){
            return can_extract == 1;
        }

        public boolean isAuth(){
            return is_auth == 1;
        }

        public boolean isBindBankCard(){
            return bind_bank_card == 1;
        }
    }

    public PlusUserCashInfo content;
}
