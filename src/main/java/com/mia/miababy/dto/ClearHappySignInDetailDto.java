/*
 * Carries sign-in detail data: a user, a first-post flag, day and count figures, a notice string
 * and a list of per-day subjects.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ClearHappyPerDaySubject;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class ClearHappySignInDetailDto extends BaseDTO {

	public SignInDetailInfo content;

	public class SignInDetailInfo {
		public MYUser user_info;

		/**
		 * 是否是首次晒宝<br/>
		 * 1代表首次，0代表非首次
		 */
		public int is_first_pub;

		public int apart_days;
		public String mark_notice;
		public int koubei_num;
		public int mibean_num;
		public ArrayList<ClearHappyPerDaySubject> mark_calendar;

		/**
		 * True only when is_first_pub is exactly 1; 0, or any other value such as 2, gives false.
		 */
		public boolean isFirstPub() {
			return is_first_pub==1;
		}
	}

}
