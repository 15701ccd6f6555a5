// Stand-in for the GrowingIO event center's ThreadMode (com.growingio.eventcenter.bus; not served by Maven Central): the thread a subscriber method is called on.
package com.growingio.eventcenter.bus;

public enum ThreadMode {
    POSTING
}
