// Stand-in for the GrowingIO analytics SDK's Bindable marker (com.growingio.cp_annotation; the SDK is not served by Maven Central): marks the interfaces the SDK binds together.
package com.growingio.cp_annotation;

public interface Bindable {
}
