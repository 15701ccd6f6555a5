package com.mia.miababy.model;

/**
 * One payment made to a cute-act post: who paid, how much, when and with what message.
 */
public class MYActCuteRecord extends MYData {
    private static final long serialVersionUID = 1L;

    public MYUser user;
    public float amount;
    public String created;
    public String message;
    public int is_wechat;

    public boolean isFromWechat() {
        return is_wechat == 1;
    }
}
