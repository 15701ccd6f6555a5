/*
 * Response holder whose content lists WechatPayIllegalPersonInfo entries under
 * unreal_name_order_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.WechatPayIllegalPersonInfo;

import java.util.ArrayList;

public class WechatPayOrderListDto extends BaseDTO {

    public WechatPayOrderListContent content;

    public static class WechatPayOrderListContent {

        public ArrayList<WechatPayIllegalPersonInfo> unreal_name_order_list;
    }

}
