package com.mia.miababy.api;

/**
 * Which page of the experts' list to ask for, its size, and which list (GroupApi.DarenUseType).
 */
public class DoozersListRequest {
    public int page;
    public int pageSize;
    public String useType;
}
