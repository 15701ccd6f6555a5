/*
 * BaseDTO subclass exposing a RecommendAppContent as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RecommendAppContent;

public class RecommendAppList extends BaseDTO {

	private static final long serialVersionUID = 1L;

	public RecommendAppContent content;
}
