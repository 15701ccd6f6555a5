/*
 * Extends product info with a column position, an int that defaults to 0.
 */
package com.mia.miababy.model;

public class OwnerBrandProductInfo extends MYProductInfo {
    public int columnPosition;
}
