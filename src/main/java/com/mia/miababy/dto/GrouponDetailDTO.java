/*
 * Holds a group-buy detail response under content: the group's info plus its buttons, coupons,
 * share data, withdrawal banner and withdrawal share data. It has no logic of its own, so callers
 * null-check each field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponButtonInfo;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.OrderExtractCashShareInfo;
import com.mia.miababy.model.OrderWithDrawBannerInfo;

import java.util.ArrayList;

public class GrouponDetailDTO extends BaseDTO {

	public Content content;

	public class Content {
		public ArrayList<GrouponButtonInfo> button_info_list;
		public ArrayList<MYCoupon> coupon_list;
		public GrouponInfo groupon_info;
		public GrouponDetailShareInfo share_info;
		public OrderWithDrawBannerInfo withdraw_banner;
		public OrderExtractCashShareInfo withdraw_share_info;
	}
}
