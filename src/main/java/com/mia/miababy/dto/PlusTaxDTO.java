/*
 * BaseDTO subclass whose content carries two float amounts, arrival_price and taxation_price.
 */
package com.mia.miababy.dto;

public class PlusTaxDTO extends BaseDTO {

    public class Content {
        public float arrival_price;
        public float taxation_price;
    }

    public Content content;

}
