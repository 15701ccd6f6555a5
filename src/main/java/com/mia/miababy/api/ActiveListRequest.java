package com.mia.miababy.api;

/**
 * Which page of a list to ask for, and how many items a page holds.
 */
public class ActiveListRequest {
    public int page;
    public int pageSize;
}
