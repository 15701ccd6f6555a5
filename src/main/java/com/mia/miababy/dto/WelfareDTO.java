/*
 * Response holder whose content is a single WelfareInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.WelfareInfo;

public class WelfareDTO extends BaseDTO {

    public WelfareInfo content;

}
