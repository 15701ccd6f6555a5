/*
 * Response whose content holds subjects under group_subject_list, inside an inner class named
 * CouponList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class BrandMaterialList extends BaseDTO{
	public CouponList content;
	
	public class CouponList{
		public ArrayList<MYSubject> group_subject_list;
	}
}
