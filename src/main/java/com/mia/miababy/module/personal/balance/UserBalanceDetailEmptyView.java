/*
 * Footer view that inflates the empty balance hint layout into itself.
 */
package com.mia.miababy.module.personal.balance;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public class UserBalanceDetailEmptyView extends FrameLayout {
    public UserBalanceDetailEmptyView(Context context) {
        super(context);
        inflate(context, R.layout.user_balance_detail_empty_view, this);
    }
}
