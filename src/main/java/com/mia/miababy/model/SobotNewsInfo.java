/*
 * Pairs a store's icon and name with a Sobot chat SDK message center model.
 */
package com.mia.miababy.model;

import com.sobot.chat.api.model.SobotMsgCenterModel;

public class SobotNewsInfo extends MYData {
   public String storeIcon;
   public String StoreName;
   public SobotMsgCenterModel centerModel;
}
