/*
 * Response whose content is the home activity modules model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeActivityModules;

public class HomeNewModuleInfoDTO extends BaseDTO {
    public HomeActivityModules content;
}
