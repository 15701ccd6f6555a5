/*
 * View holder for a certification list row that keeps only a reference to the adapter that created
 * it, stored under the name listener.
 */
package com.mia.miababy.module.personal.certify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CertifyItemViewHolder extends RecyclerView.ViewHolder {
    final CertifyListActivity.CertifyAdapter listener;

    CertifyItemViewHolder(CertifyListActivity.CertifyAdapter certifyAdapter, View view) {
        super(view);
        this.listener = certifyAdapter;
    }
}
