// Stand-in for Umeng push's message (not served by Maven Central).
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
