/*
 * Callback taking one int; HeadLineAdapter2 calls it on its first row with View.GONE.
 */
package com.mia.miababy.module.headline;

public interface OnPageSelectedListener {

    void onPageSelected(int position);
}
