// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview; not served by Maven Central): the app's listener implements no method of it, so it has none.
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectListener {
}
