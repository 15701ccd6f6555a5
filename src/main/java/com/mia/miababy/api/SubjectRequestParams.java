package com.mia.miababy.api;

/**
 * One page of a group subject list of a use type (recommend, focus, focus_label).
 */
public class SubjectRequestParams {
    public int page;
    public int count;
    public String useType;
}
