/*
 * Set of parameterless callbacks for bottom-bar actions, with a no-op base class.
 */
package com.mia.miababy.uiwidget;

public interface GrouponBottomBarListener {
	void exitGroup(); // 退出拼小伙
	void shareEvent(); // 分享
	void changeGroupEvent(); // 换个拼小伙
	void changeGroupEventEx(); // 换个拼小伙
	void createGroupEvent(); // 发起拼小伙
	void buyGoodsEvent(); // 立即购买
	void viewOrderEvent(); // 查看订单
	void backGrouponTabAllEvent(); // 进入全部拼小伙tab

	/**
	 * Implements every callback as an empty method, so a subclass overrides only the events it
	 * handles.
	 */
	public static class GrouponBottomBarSimpleListener implements GrouponBottomBarListener {
		@Override
		public void exitGroup() {}

		@Override
		public void shareEvent() {}

		@Override
		public void changeGroupEvent() {}

		@Override
		public void changeGroupEventEx() {}

		@Override
		public void createGroupEvent() {}

		@Override
		public void buyGoodsEvent() {}

		@Override
		public void viewOrderEvent() {}

		@Override
		public void backGrouponTabAllEvent() {}
	}
}
