/*
 * Declares no fields of its own, so it carries only what it inherits from MYData.
 */
package com.mia.miababy.model;

public class PlusShopTabInfo extends MYData{
    //暂无数据
}
