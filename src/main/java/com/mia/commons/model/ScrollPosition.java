/*
 * Mutable holder for a list's first visible item index and that item's top pixel offset.
 */
package com.mia.commons.model;

public final class ScrollPosition {

    public int position;
    public int offset;

    public ScrollPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
