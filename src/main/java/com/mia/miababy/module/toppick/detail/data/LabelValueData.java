/*
 * Pairs a label string with a value string as one list item.
 */
package com.mia.miababy.module.toppick.detail.data;

public final class LabelValueData extends ToppickItemBase {

    public String label;
    public String value;
}
