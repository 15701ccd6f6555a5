/*
 * A header row with a title and a 'more' link; tapping the link opens the URL string stored in
 * that view's tag.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class OwnerBrandAnchorTitleView extends RelativeLayout implements View.OnClickListener {

    TextView mTitle;
    TextView mMore;

    public OwnerBrandAnchorTitleView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_anchor_title, this);
        ButterKnife.bind(this);
        mMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a String; it is set outside this class.
        ActivityLauncher.openUrl(getContext(), (String) v.getTag());
    }
}
