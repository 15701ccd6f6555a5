/*
 * Home notice message with a type, image, link and extra fields; isRedBag is true only for msgType
 * 1.
 */
package com.mia.miababy.model;

public class HomeNoticeInfo extends MYData {

    public int msgType;// 1-活动-拆红包
    public String msgImgUrl;// 图片链接
    public String msgLinkUrl;// 跳转链接
    /**不用判断*/
    public String msgTaskId;// 集成了第三方，添加了msgTaskId字段，方便第三方做个性化统计，不用判断
    /**不用判断*/
    public String msgContent;// 集成了第三方，添加了msgContent字段，当字段msgType为0时，其值也不能为空
    /**不用判断*/
    public String msgTitle;// 集成了第三方，添加了msgTitle字段，当字段msgType为0时，其值也不能为空
    public String msgMapUrl;// 集成了第三方，添加了msgMapUrl字段.

    public boolean isRedBag() {
        return msgType == 1;
    }
}
