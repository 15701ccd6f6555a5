/*
 * Single-method callback through which a fragment passes a text string upward.
 */
package com.mia.miababy.module.personal.redbag;

public interface RedBagTextListener {
    void onText(String text);
}
