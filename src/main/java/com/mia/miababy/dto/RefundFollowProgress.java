/*
 * BaseDTO subclass whose content pairs a list of RefundProgressInfo steps with one RefundInfo
 * record.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RefundInfo;
import com.mia.miababy.model.RefundProgressInfo;

import java.util.ArrayList;

public class RefundFollowProgress extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public class ProgressWarpper {
		public ArrayList<RefundProgressInfo> progress_list;
		public RefundInfo refund_info;
	}

	public ProgressWarpper content;
}
