/*
 * A vertical layout holding the empty-list view and its add button. setOnAddClickListener attaches
 * the listener only when the button exists and the listener is non-null, so passing null leaves
 * any earlier listener in place.
 */
package com.mia.miababy.module.personal.certify;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;

public class CertifyEmptyView extends LinearLayout {

    private View addButton;

    public CertifyEmptyView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.certify_empty_view, this);

        addButton = findViewById(R.id.add_certfy_info);
    }

    public void setOnAddClickListener(OnClickListener clickListener) {
        if (addButton != null && clickListener != null) {
            addButton.setOnClickListener(clickListener);
        }
    }
}
