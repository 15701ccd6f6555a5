/*
 * MYData model holding three WeChat strings: code, nickname and QR code.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class PlusWechatInfo extends MYData {
    public String  wechat_code;
    public String  wechat_nickname;
    public String  wechat_qr_code;
}
