/*
 * Response whose content holds a single group_slogan string.
 */
package com.mia.miababy.dto;

public class SearchSloganDto extends BaseDTO{

    public SloganWrapper content;

    public class SloganWrapper{
        public String group_slogan;
    }


}
