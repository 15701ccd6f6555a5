/*
 * Content is one PlusSproUpgradeInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSproUpgradeInfo;

public class PlusSproUpgradeDto extends BaseDTO {
    public PlusSproUpgradeInfo content;
}
