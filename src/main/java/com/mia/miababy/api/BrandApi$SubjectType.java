package com.mia.miababy.api;

/**
 * Enum constant names are the values sent as subject types.
 */
public enum BrandApi$SubjectType {
    brand,
    outlets,
}
