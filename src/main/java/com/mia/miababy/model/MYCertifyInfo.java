/*
 * Real-name verification data: a name, an ID number read from id_card, an upload flag and an error
 * message.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYCertifyInfo extends MYData{

    private static final long serialVersionUID = 1L;

    public String username; // 姓名
    @SerializedName("id_card")
    public String idNumber; // 身份证号
    public int is_upload_pic; // 是否传身份证
    public String msg; // 错误消息提醒
}
