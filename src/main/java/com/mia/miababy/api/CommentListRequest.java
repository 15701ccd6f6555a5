package com.mia.miababy.api;

/**
 * One page of the comments of a subject, wish list or act-cute item: lastId is the first comment
 * already loaded, which anchors the older page asked for.
 */
public class CommentListRequest {
    public int page;
    public int count;
    public String id;
    public String lastId;
}
