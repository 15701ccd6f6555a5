/*
 * Response holder whose content carries an untyped pay_info object and a prepay_id string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class YinzhunPaySignDTO extends BaseDTO {
    public AliAccountParamInfo content;

    public static class AliAccountParamInfo extends MYData {
        public Object pay_info;
        public String prepay_id;
    }
}
