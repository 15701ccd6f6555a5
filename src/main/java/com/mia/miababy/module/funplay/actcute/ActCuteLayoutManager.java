package com.mia.miababy.module.funplay.actcute;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays the act-cute feed out in a row (the activity sets it horizontal).
 */
final class ActCuteLayoutManager extends LinearLayoutManager {
    final ActCuteActivity activity;

    ActCuteLayoutManager(Context context, ActCuteActivity activity) {
        super(context);
        this.activity = activity;
    }
}
