/*
 * Identifies a promotion by its id and display name.
 */
package com.mia.miababy.model;

public class PromotionInfo extends MYData {
    public String promotion_id; // 大促id
    public String promotion_name; // 大促名称
}
