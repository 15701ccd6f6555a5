/*
 * Wrapper whose content holds a single MYActive under active_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;

public class ClearHappyGuideLineDto extends BaseDTO {

    public Content content;

    public class Content {
        public MYActive active_info;
    }
}
