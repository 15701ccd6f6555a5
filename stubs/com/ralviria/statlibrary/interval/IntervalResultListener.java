// Stand-in for the KSYun stat library's interval answer listener (package renamed com.ralviria.statlibrary in this tree; not served by any registry): told the log interval the log server gives, or that it gave none.
package com.ralviria.statlibrary.interval;

public interface IntervalResultListener {
    void onGetIntervalSuccess(int retCode, int interval);

    void onGetIntervalFailure(int retCode, String responseMsg);
}
