/*
 * Response whose content holds a single accurate_day string.
 */
package com.mia.miababy.dto;

public class SetBabyRecordDto extends BaseDTO{

    public Content content;

    public class Content{
        public String accurate_day;

    }
}
