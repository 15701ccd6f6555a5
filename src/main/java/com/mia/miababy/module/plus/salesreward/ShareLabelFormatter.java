package com.mia.miababy.module.plus.salesreward;

import com.github.mikephil.charting.data.Entry;
import com.mia.miababy.model.PlusSaleRewardRatioInfo;

final class ShareLabelFormatter implements com.github.mikephil.charting.b.f {

    final PlusRewardShareView view;

    ShareLabelFormatter(PlusRewardShareView view) {
        this.view = view;
    }

    @Override
    public final String a(float value, Entry entry) {
        // Relies on each entry's data being a PlusSaleRewardRatioInfo. Any other type throws
        // ClassCastException.
        PlusSaleRewardRatioInfo data = (PlusSaleRewardRatioInfo) entry.h();
        return data.getPriceRegion();
    }
}
