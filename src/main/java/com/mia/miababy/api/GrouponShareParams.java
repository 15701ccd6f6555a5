package com.mia.miababy.api;

/**
 * The groupon whose password is shared, and how it is shared.
 */
public class GrouponShareParams {
    public String grouponId;
    public String grouponPassword;
    public GrouponApi.GrouponShareType shareType;
}
