package com.mia.miababy.module.product.list.collocation;

import android.content.Intent;
import android.view.View;

import com.mia.miababy.model.CollocationInfo;

/**
 * A compact collocation opens its detail.
 */
final class CollocationItemClickListener implements View.OnClickListener {

    private final CollocationItemViewHolder view;
    private final CollocationInfo collocationInfo;

    CollocationItemClickListener(CollocationItemViewHolder view, CollocationInfo collocationInfo) {
        this.view = view;
        this.collocationInfo = collocationInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), CollocationDetailActivity.class);
        intent.putExtra("collocationId", collocationInfo.id);
        view.getContext().startActivity(intent);
    }
}
