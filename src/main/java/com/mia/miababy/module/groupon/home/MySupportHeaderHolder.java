/*
 * Header row holder for the my-support list that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MySupportHeaderHolder extends RecyclerView.ViewHolder {
    final MySupportFragment.SupportAdapter adapter;

    MySupportHeaderHolder(MySupportFragment.SupportAdapter supportAdapter, View view) {
        super(view);
        this.adapter = supportAdapter;
    }
}
