// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview; not served by Maven Central): given the picker's custom layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
