// Stand-in for RongCloud IM's error for a message type without @MessageTag (not served by Maven Central).
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException() {
        super("message type has no @MessageTag");
    }
}
