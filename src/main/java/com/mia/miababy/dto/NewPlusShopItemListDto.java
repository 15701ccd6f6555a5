/*
 * Extends BaseDTO with a content object holding a list of PlusShopItemInfo items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusShopItemInfo;

import java.util.ArrayList;

/**
 * 分销好货
 */
public class NewPlusShopItemListDto extends BaseDTO {
       public Content content;
       public class  Content{
           public ArrayList<PlusShopItemInfo> items;
       }
}
