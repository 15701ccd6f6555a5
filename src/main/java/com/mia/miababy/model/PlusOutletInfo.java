/*
 * Pairs a multi-item outlet block with a single-item outlet block.
 */
package com.mia.miababy.model;

public class PlusOutletInfo extends MYData {
    public PlusOneAndSixOutlet plus_outlets;
    public PlusSingleOutlet single_outlets;
}
