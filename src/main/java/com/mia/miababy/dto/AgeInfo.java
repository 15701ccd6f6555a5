/*
 * Response whose content is parsed directly into one MYAge object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYAge;

public class AgeInfo extends BaseDTO {

    private static final long serialVersionUID = -3102875414880404604L;

    public MYAge content;
}
