/*
 * Response wrapper whose Content lists MibeanExchangeGoods entries under exchange_item_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MibeanExchangeGoods;

import java.util.ArrayList;

public class MemberExchangeGoodsDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MibeanExchangeGoods> exchange_item_list;
    }

}
