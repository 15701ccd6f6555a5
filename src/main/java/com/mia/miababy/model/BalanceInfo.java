package com.mia.miababy.model;

public class BalanceInfo extends MYData {

	private static final long serialVersionUID = 1L;

	public String desc; //描述

	public double money; //钱

	public int is_spending;

	public int lock; //是否冻解结

	public String url; //点击后Url

	public String created; //来源时间
	
	public int type;

	/**
	 * 是否为收入
	 * 
	 * @return Boolean
	 */
	public Boolean isIncome()
	{
		// Any value other than 0 counts as income, not only 1.
		if (this.is_spending == 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * 是否已冻结
	 * 
	 * @return Boolean
	 */
	public Boolean isLock()
	{
		// Any value other than 0 counts as locked.
		if (this.lock == 0)
		{
			return false;
		}
		return true;
	}

}
