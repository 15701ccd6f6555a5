/*
 * Logistics record for an order: sheet number, code, image and express change information.
 */
package com.mia.miababy.model;

public class MYOrderLogisticsInfo extends MYData {

	private static final long serialVersionUID = 24124053765206367L;

	public String OrderCode;

	public String sheet_num;

	public String sheet_code;

	public String sheet_img;

	public MYExpress_item express_change_info;

}
