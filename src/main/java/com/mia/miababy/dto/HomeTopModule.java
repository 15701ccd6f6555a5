/*
 * Response whose content is a single MYHomeModule, with no logic.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYHomeModule;

public class HomeTopModule extends BaseDTO {

	public MYHomeModule content;
}
