/*
 * Holds the setup data for the red-bag creation page: the receiver choices, the default receiver,
 * the promotion and help texts.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CreateRedbagTotalInfo extends MYData {
    public ArrayList<RedBagReceiverInfo> useUserType;

    public RedBagReceiverInfo default_use_user;

    public RedbagPromotionInfo promotion;
    public String redbagHelp;
    public String learningHelp;
}
