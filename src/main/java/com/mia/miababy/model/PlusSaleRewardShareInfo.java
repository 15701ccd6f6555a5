/*
 * A share URL with the sharer's username and icon.
 */
package com.mia.miababy.model;

public class PlusSaleRewardShareInfo extends MYData{
    public String share_url;
    public String username;
    public String icon;
}
