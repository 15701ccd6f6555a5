// Stand-in for Xiaomi push's message (not served by Maven Central).
package com.xiaomi.mipush.sdk;

public class MiPushMessage implements java.io.Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
