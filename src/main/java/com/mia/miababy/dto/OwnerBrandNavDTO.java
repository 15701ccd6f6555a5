/*
 * Extends BaseDTO with content holding a list of OwnerBrandNavigationInfo entries and one
 * OwnerBrandShareInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OwnerBrandNavigationInfo;
import com.mia.miababy.model.OwnerBrandShareInfo;

import java.util.ArrayList;

public class OwnerBrandNavDTO extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<OwnerBrandNavigationInfo> nav_info;
        public OwnerBrandShareInfo nav_share;
    }
}
