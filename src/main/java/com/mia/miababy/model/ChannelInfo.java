/*
 * Pairs an int channel id with its name and, unlike most models here, does not extend MYData.
 */
package com.mia.miababy.model;

public class ChannelInfo {
	/*渠道id*/
	public int channel_id;
	/*渠道对应的名称*/
	public String channel_name;
}
