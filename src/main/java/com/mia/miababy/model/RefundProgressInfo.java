/*
 * One refund progress step: its creation time and text.
 */
package com.mia.miababy.model;

public class RefundProgressInfo extends MYData {
    private static final long serialVersionUID = 1L;
    
    public String create_time;
    public String content;
}
