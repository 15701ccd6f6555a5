// Stand-in for the GrowingIO analytics SDK's @Impl annotation (com.growingio.cp_annotation; the SDK is not served by Maven Central): names the class implementing an interface.
package com.growingio.cp_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Impl {
    String value();
}
