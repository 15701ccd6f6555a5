/*
 * Chat fields: an app IM id and a customer icon URL and name.
 */
package com.mia.miababy.model;

public class SobotInfo extends MYData {

    public String im_id_app;
    public String customer_icon_url;
    public String customer_name;
}
