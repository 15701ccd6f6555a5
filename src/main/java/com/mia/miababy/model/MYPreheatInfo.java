/*
 * Preheat data: activity text, price, timestamps, preheating flag and promotion id.
 */
package com.mia.miababy.model;

public class MYPreheatInfo extends MYData {
	public String activity_dynamics;
	public float active_price;
	public long preheating_time; // 预热开始时间，时间戳
	public long preheating_end; // 预热结束时间，时间戳
	public int is_preheating; // 0代表未预热，1代表预热中
	public String promotion_id;
}
