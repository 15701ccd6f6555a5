/*
 * Plain holder of four string fields from a score response, with a fixed serialVersionUID for Java
 * serialization.
 */
package com.mia.miababy.model;

public class MYScore extends MYData {
	private static final long serialVersionUID = 1L;
    public String convert_source;
    public String convert_goods;
    public String total_source;
    public String limit_msg;
}
