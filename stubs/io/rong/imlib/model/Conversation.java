// Stand-in for RongCloud IM's conversation (not served by Maven Central).
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM
    }
}
