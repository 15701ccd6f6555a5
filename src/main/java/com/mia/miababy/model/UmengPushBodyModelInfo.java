/*
 * Push message body whose custom field holds a JSON string.
 */
package com.mia.miababy.model;

public class UmengPushBodyModelInfo extends MYData {
    public String custom; // 是个jsonString
}
