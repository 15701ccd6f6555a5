package com.mia.miababy.model;

/**
 * Tax label and text; MYProduct treats an empty name or content the same as a missing one.
 */
public class MYProduct$MYItemTax{
    final MYProduct product;

    public String content;
    public String name;

    public MYProduct$MYItemTax(MYProduct product) {
        super();
        this.product = product;
    }

}
