/*
 * Holds the title, content, button text and withdrawal price for a popup.
 */
package com.mia.miababy.model;

public class OrderWithDrawPopInfo extends MYData {
    public String popups_title;
    public String popups_content;
    public String button_text;
    public String withdraw_price;
}
