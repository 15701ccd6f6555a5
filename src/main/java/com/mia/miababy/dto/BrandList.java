/*
 * Response whose content is a plain list of MYBrand objects.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBrand;

import java.util.ArrayList;

public class BrandList extends BaseDTO {
	private static final long serialVersionUID = -8511446260140717667L;
	
	public ArrayList<MYBrand> content;
}
