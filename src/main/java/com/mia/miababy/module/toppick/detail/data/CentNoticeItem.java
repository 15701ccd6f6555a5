package com.mia.miababy.module.toppick.detail.data;

/**
 * Detail list item for a one-cent product's notice: its title and text.
 */
public final class CentNoticeItem extends ToppickItemBase {

    public String title;
    public String content;
}
