/*
 * Response whose content is parsed directly into one UserAssetsInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.UserAssetsInfo;

public class UserAssets extends BaseDTO {

    public UserAssetsInfo content;

}
