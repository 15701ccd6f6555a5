/*
 * Pairs a title string and a subtitle string as one list item.
 */
package com.mia.miababy.module.toppick.detail.data;

public final class TitleSubtitleData extends ToppickItemBase {

    public String title;
    public String subtitle;
}
