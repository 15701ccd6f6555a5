/*
 * Plain holder of a free-order amount as a double, plus a memo string.
 */
package com.mia.miababy.dto;

/**
 * 用户拼单免单金额的DTO
 *
 *
 */
public class GrouponFreeDTO extends BaseDTO {

    public Content content;


    public class Content {
        public double price;
        public String memo;
    }

}
