/*
 * BaseDTO subclass holding an item id, an int base_type code and a type URL object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductTypeUrlInfo;

public class ProductTypeDto extends BaseDTO {

    public class ProductDetailType {
        public String item_id;
        public int base_type;
        public MYProductTypeUrlInfo item_type_url;
    }

    public ProductDetailType content;

    public String getProductId() {
        if (content != null) {
            return content.item_id;
        }
        return "";
    }

    /**
     * Reads content directly, so content must be non-null here; the same holds for getTypeUrlInfo.
     */
    public int getBaseType() {
        return content.base_type;
    }

    public MYProductTypeUrlInfo getTypeUrlInfo() {
        return content.item_type_url;
    }

    /**
     * Each is* check returns false for a null content and tests one code: 1 here, then 0 and 3
     * below. A code such as 2 makes all three return false.
     */
    public boolean isToppickProduct() {
        if (content == null) return false;
       return content.base_type == 1;
    }

    public boolean isNormalProduct() {
        if (content == null) return false;
        return content.base_type == 0;
    }

    public boolean isCraftProduct() {
        if (content == null) return false;
        return content.base_type == 3;
    }
}
