/*
 * Holds one pie chart slice as text, including its percent and color; it does not extend MYData.
 */
package com.mia.miababy.model;

public class PieChart {
    public String percent;
    public String level_color;
    public String standard_desc;
    public String name;
    public String level_desc;
}
