package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * Cancel dialog data: a tips text and the list of reasons to choose from.
 */
public class OrderCancelResultInfo extends MYData{
	public String tips;
	public ArrayList<OrderCancelReasonInfo> reason;
}
