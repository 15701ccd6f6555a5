/*
 * Headline channel entry holding a channel name and a style string.
 */
package com.mia.miababy.model;

public class HeadLineChannel extends MYData{
    public String channel_name;
    public String channel_style;
}
