package com.mia.miababy.module.customerservice.model;

import com.mia.miababy.model.ConsultingInfo;

/**
 * One tile of the customer-service topic picker: its icon, title and two lines of description;
 * tiles with info (account, others) open that consulting info instead of a chat.
 */
public final class ConsultationItem {
    public int iconRes;
    public String title;
    public String topDes;
    public String bottomDes;
    public boolean hasInfo;
    public ConsultingInfo consultingInfo;

    public ConsultationItem(int iconRes, String title, String topDes, String bottomDes, boolean hasInfo, ConsultingInfo consultingInfo) {
        this.iconRes = iconRes;
        this.title = title;
        this.topDes = topDes;
        this.bottomDes = bottomDes;
        this.hasInfo = hasInfo;
        this.consultingInfo = consultingInfo;
    }
}
