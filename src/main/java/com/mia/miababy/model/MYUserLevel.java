package com.mia.miababy.model;

/**
 * Empty type; everything comes from MYData.
 */
public class MYUserLevel extends MYData {
}
