package com.mia.miababy.api;

/**
 * Constant names are the news_type values sent in requests.
 */
public enum MeNewsApi$RequestNewsType {
    outlets,
    group
}
