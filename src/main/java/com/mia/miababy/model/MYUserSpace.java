package com.mia.miababy.model;

/**
 * Content of the response; no caller reads its fields.
 */
public class MYUserSpace extends MYData {
    private static final long serialVersionUID = 1L;
}
