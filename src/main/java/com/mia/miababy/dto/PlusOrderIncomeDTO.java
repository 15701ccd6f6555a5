/*
 * Content, a MYData subclass, holds one sharer's id, nickname and photo plus detail_list, a list
 * of OrderIncomeInfo entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderIncomeInfo;

import java.util.ArrayList;

public class PlusOrderIncomeDTO extends BaseDTO {
    public Content content;

    public class Content extends MYData {
        public String fans_user_id;//用户id
        public String fans_nickname;//分享人姓名
        public String fans_user_photo;//分享人头像
        public ArrayList<OrderIncomeInfo> detail_list;
    }
}
