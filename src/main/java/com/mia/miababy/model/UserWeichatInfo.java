/*
 * Plain holder for a nickname and icon; it does not extend MYData.
 */
package com.mia.miababy.model;

public class UserWeichatInfo {
    public String nickname;
    public String icon;
}
