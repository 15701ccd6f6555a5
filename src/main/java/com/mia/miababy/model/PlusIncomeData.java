package com.mia.miababy.model;

/**
 * Income record; type takes the constants ALL through DEDUCT.
 */
public class PlusIncomeData extends MYData {

	public static final int ALL = 0;  //全部
	public static final int ENTER_ACCOUNT = 1; //已入账
	public static final int WAITING = 2;  //待入账
	public static final int DEDUCT = 3; //已扣减

	public float income;  //入账金额
	public String date;  //日期
	public int type;     // 0 全部  1已入账  2待入账   3  已扣减
	public String status_txt;  //状态
	public String order_id; //订单id
	public String fans_icon;  //用户头像
	public String fans_nick_name;  //用户名称

}
