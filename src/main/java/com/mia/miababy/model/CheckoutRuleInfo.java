/*
 * Holds one link to the checkout rules page.
 */
package com.mia.miababy.model;

public class CheckoutRuleInfo extends MYData {
    /**
     * 规则文案链接
     */
    public String faq_url;
}
