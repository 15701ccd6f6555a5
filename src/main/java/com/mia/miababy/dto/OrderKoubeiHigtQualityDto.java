/*
 * Extends BaseDTO with content as a plain list of MYSubject entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.List;

public class OrderKoubeiHigtQualityDto extends BaseDTO {
	public List<MYSubject> content;
}
