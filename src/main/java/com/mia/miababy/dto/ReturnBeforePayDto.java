/*
 * Response whose content holds a single integer show_type and nothing else.
 */
package com.mia.miababy.dto;

public class ReturnBeforePayDto extends BaseDTO {

    public ReturnBeforeContent content;

    public static class ReturnBeforeContent {
        public int show_type;
    }
}
