/*
 * Response whose content is a HomeModuleSecondKillList model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeModuleSecondKillList;

public class HomeModuleSecondKillListDTO extends BaseDTO {

	public HomeModuleSecondKillList content;
}
