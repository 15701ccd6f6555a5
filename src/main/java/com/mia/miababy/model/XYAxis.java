/*
 * A labelled point: a string key with a float value.
 */
package com.mia.miababy.model;

public class XYAxis {

    public String key;

    public float value;
}
