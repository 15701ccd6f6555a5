// Stand-in for the GrowingIO analytics SDK's @Subscribe annotation (com.growingio.cp_annotation; the SDK is not served by Maven Central): marks an event-center subscriber method.
package com.growingio.cp_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
