/*
 * A list row that shows one channel record and opens that record's url when tapped. The
 * constructor inflates the row's layout into the view and binds its child views. `bind()` fills
 * the texts and hides parts that have no text. `bind()` also stores the record's url as the view's
 * tag, and `onClick` reads that tag back, so a click opens a url only after `bind()` has run.
 */
package com.mia.miababy.module.plus.experience;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusExperienceChannelInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusExperienceChannelView extends LinearLayout implements View.OnClickListener {

    TextView mGo;
    TextView mTitle;
    TextView mSubTitle;
    LinearLayout mTitleContainer;
    TextView mDesc;
    TextView mRemarks;
    TextView mWord1;
    TextView mWord2;
    LinearLayout mWordContainer;

    public PlusExperienceChannelView(Context context) {
        super(context);

        setOrientation(VERTICAL);

        // `inflate` attaches the layout's views as children of this row, so they must exist before
        // `ButterKnife.bind` looks them up by id.
        inflate(getContext(), R.layout.plus_experience_channel, this);
        ButterKnife.bind(this);

        // The row is its own listener, so the whole row is clickable and `v` in `onClick` is this
        // row, which holds the url tag.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url = (String) v.getTag();
        ActivityLauncher.openUrl(getContext(), url);
    }

    public final void bind(PlusExperienceChannelInfo data) {
        if (!TextUtils.isEmpty(data.buttonWords)) {
            mGo.setText(data.buttonWords);
            mGo.setVisibility(VISIBLE);
        } else {
            // `INVISIBLE` keeps the button's space when there is no button text; the subtitle and
            // remarks below use `GONE` and collapse instead.
            mGo.setVisibility(INVISIBLE);
        }

        mTitle.setText(data.title);

        if (!TextUtils.isEmpty(data.subTitle)) {
            mSubTitle.setText(data.subTitle);
            mSubTitle.setVisibility(VISIBLE);
        } else {
            mSubTitle.setVisibility(GONE);
        }

        mDesc.setText(data.adWords);

        if (!TextUtils.isEmpty(data.remarks)) {
            mRemarks.setText(data.remarks);
            mRemarks.setVisibility(VISIBLE);
        } else {
            mRemarks.setVisibility(GONE);
        }

        // The container shows when at least one sale word is non-empty; both words are still set,
        // so one may show as empty text inside a visible container.
        boolean wordsExist = (!TextUtils.isEmpty(data.saleWordsOne) || !TextUtils.isEmpty(data.saleWordsTwo));
        mWordContainer.setVisibility(wordsExist ? VISIBLE : GONE);
        mWord1.setText(data.saleWordsOne);
        mWord2.setText(data.saleWordsTwo);

        // The tag is replaced on every `bind()`, so a reused row opens the url of the last record
        // bound to it.
        setTag(data.url);
    }
}
