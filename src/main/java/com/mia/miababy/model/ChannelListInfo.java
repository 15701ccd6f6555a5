package com.mia.miababy.model;

/**
 * value packs several entries separated by vertical bars.
 */
public class ChannelListInfo {
	/*渠道列表的key*/
	public String key;
	/*放到value 里面的是竖线分开的字符串*/
	public String value;
}
