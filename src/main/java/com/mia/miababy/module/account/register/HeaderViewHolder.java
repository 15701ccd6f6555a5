/*
 * ViewHolder for the section header TextView rows of the country list; it keeps a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.account.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final CountryCodeActivity.CountryCodeAdapter adapter;

    HeaderViewHolder(CountryCodeActivity.CountryCodeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
