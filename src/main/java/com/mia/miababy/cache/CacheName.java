/*
 * Declares a runtime-retained annotation for types that carries one cacheName string, readable
 * through reflection.
 */
package com.mia.miababy.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheName {
    String cacheName();
}
