/*
 * A share-reward red packet: its amount plus the texts shown for luck, total and the extra lottery
 * chance.
 */
package com.mia.miababy.model;

public class PushShareRedbag extends MYData {
    public int redbag_share_money;
    public String luck_words;//看听看说之类
    public String total_words;//一共多少钱的文字
    public String plus_share_words;//同时分享可以抽奖的文字
}
