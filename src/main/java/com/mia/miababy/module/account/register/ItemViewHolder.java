/*
 * ViewHolder for the country entry rows; it wraps a CountyCodeItemView and keeps a reference to
 * its creating adapter.
 */
package com.mia.miababy.module.account.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemViewHolder extends RecyclerView.ViewHolder {
    final CountryCodeActivity.CountryCodeAdapter adapter;

    ItemViewHolder(CountryCodeActivity.CountryCodeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
