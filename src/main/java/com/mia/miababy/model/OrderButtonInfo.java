package com.mia.miababy.model;

public class OrderButtonInfo extends MYData {
	
	public static final int TYPE_CHANGE_ARRESS = 1;
	public static final int TYPE_CANCEL = 2;
	public static final int TYPE_VIEW_LOGICES = 4;
	public static final int TYPE_CONFIREM_RECEIVE = 5;
	public static final int TYPE_REPUTATE = 6;
	public static final int TYPE_GROUPON = 7;
	public static final int TYPE_REMIAND = 8;
	public static final int TYPE_DELAY = 9;
	public static final int TYPE_TOOPIC = 11;
	public static final int TYPE_PRESELL = 12;
	
	public int type;	//按钮类型 1:修改地址 2:取消订单 3:付款 4:查看物流 5:确认收货  6：评价 7:发起拼团 8：催货  9：延迟发货 11：晒单分享12：查看预售信息
	public String name;	//按钮名称
	public int is_enable;//是否有效 不是的话则bell灰色icon 

	public boolean isPayButton() {
		return type == 3;
	}
}
