/*
 * Base activity for the plus screens; it asks BaseActivity for status bar style 1 on an opaque
 * 0xFF222222 background.
 */
package com.mia.miababy.module.plus;

import com.mia.miababy.module.base.BaseActivity;

public abstract class PlusBaseActivity extends BaseActivity {

    @Override
    public int preferredStatusBarStyle() {
        return 1;
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0xFF222222;
    }
}
