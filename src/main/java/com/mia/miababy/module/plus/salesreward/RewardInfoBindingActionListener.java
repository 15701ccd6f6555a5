/*
 * Debounced click listener that passes each accepted click to PlusRewardInfoView's onClick. It
 * hands over the clicked view so the view can tell its targets apart.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RewardInfoBindingActionListener extends DebouncingOnClickListener {

    final PlusRewardInfoView_ViewBinding binding;
    final PlusRewardInfoView view;

    RewardInfoBindingActionListener(PlusRewardInfoView_ViewBinding binding, PlusRewardInfoView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public final void doClick(View v) {
        view.onClick(v);
    }
}
