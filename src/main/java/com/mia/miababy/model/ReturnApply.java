/*
 * Data for a return or exchange application: notices, the allowed types, the reasons for each
 * kind, and the items. show_return_form and allow_submit start at 1 rather than 0.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReturnApply extends MYData {
    private static final long serialVersionUID = 1L;

    public String return_notice;// 换货提示
    public String return_notice_url;// 换货提示url
    public String warning_notice; // 不支持退换货提示

    public ArrayList<ReturnTypeInfo> return_type; // 退换货类型 返回 1-退货 2-换货
    public ArrayList<ReturnReasonInfo> return_reason; // 退货原因
    public ArrayList<ReturnReasonInfo> change_reason; // 换货原因
    public ArrayList<MYOrderProductInfo> item_infos; // 退货商品信息
    public String items_empty_notice;
    public int show_return_form = 1; // 是否显示表单
    public int allow_submit = 1; // 是否允许提交申请
}
