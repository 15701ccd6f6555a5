/*
 * Holds one channel's display texts, button wording, remarks and the url it links to.
 */
package com.mia.miababy.model;

public class PlusExperienceChannelInfo extends MYData {
	public String title;
	public String subTitle;
	public String adWords;
	public String saleWordsOne;
	public String saleWordsTwo;
	public String buttonWords;
	public String url;
    public String remarks;
}
