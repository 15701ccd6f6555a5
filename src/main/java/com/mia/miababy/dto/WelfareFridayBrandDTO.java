/*
 * Response holder whose content is a single WelfareFridayBrandListInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.WelfareFridayBrandListInfo;

public class WelfareFridayBrandDTO extends BaseDTO {

    public WelfareFridayBrandListInfo content;

}
