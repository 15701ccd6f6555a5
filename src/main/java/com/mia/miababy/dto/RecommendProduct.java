/*
 * BaseDTO subclass exposing a RecommendProductContent as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RecommendProductContent;

public class RecommendProduct extends BaseDTO {

	public RecommendProductContent content;
}
