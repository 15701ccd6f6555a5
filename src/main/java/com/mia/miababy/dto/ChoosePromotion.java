/*
 * Response whose content is a boxed Boolean, so it can be null as well as true or false.
 */
package com.mia.miababy.dto;

public class ChoosePromotion extends BaseDTO {

    private static final long serialVersionUID = 3245476383471150607L;
    public Boolean content;
}
