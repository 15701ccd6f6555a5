package com.mia.miababy.model;

/**
 * button_status takes the values 1 to 4 listed below.
 */
public class FreeGrouponButtonInfo extends MYData {

  public String button_title;
	public int button_status;
	//1 免费去邀请好友
  //2 最终信息
  //3 活动火爆，去参与其他拼团
  //4 拼团已满，但有您更精彩
	
}
