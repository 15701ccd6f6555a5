/*
 * Banner list for the seckill page, with an integer show_type.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondKillBannerInfo extends MYData {
    public int show_type;
    public ArrayList<MYBannerInfo> seckill_banner_list;
}
