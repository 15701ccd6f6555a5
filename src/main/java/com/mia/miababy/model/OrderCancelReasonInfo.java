package com.mia.miababy.model;

/**
 * A single cancel reason, given only by its name text.
 */
public class OrderCancelReasonInfo extends MYData{

	public String name;
}
