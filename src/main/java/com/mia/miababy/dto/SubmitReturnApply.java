/*
 * Response DTO whose content carries the approval message string from a return application.
 */
package com.mia.miababy.dto;

public class SubmitReturnApply extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ReturnApplyOrderId content;

	public static class ReturnApplyOrderId {
		public String approve_msg;
	}
}
