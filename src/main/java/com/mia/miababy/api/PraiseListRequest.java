package com.mia.miababy.api;

/**
 * One page of a praise list (the users who liked a subject, wish list or act-cute item).
 */
public class PraiseListRequest {
    public int page;
    public int count;
    public String id;
}
