package com.mia.miababy.module.subside;

import com.mia.miababy.model.MYData;

import java.util.List;

/** The reminded products of one tab of my subsidy reminders, shown as the subsidy lists show them. */
final class RemindProductAdapter extends SubsideProductAdapter {

    RemindProductAdapter(MyRemindProductListFragment fragment, List<MYData> data) {
        super(fragment.type, data);
    }
}
