/*
 * List row showing up to two of the user's health diaries. Each diary has a cover image and a
 * title. The row also has links to add a new note and to open the user's own space. setData fills
 * the two slots from the start of the diary list and stores their ids. onClick tells the four
 * clickable areas apart by view id, and opens a diary only when its stored id is non-empty.
 */
package com.mia.miababy.module.sns.health;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYHealthDirayInfo;
import com.mia.miababy.model.MYHealthNoteInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

public class MYHealthNotesView extends LinearLayout implements View.OnClickListener {
    TextView mMyNoteTextView;
    TextView mFirstNoteTextView;
    SimpleDraweeView mFisrstImage;
    LinearLayout mFirstLayout;


    TextView mSecondNoteTextView;
    SimpleDraweeView mSecondImage;
    LinearLayout mSecondLayout;
    LinearLayout mAddLayout;

    /**
     * These ids keep their last values when a later setData hides a slot. A GONE slot receives no
     * clicks, so the old id is not used.
     */
    private String firstNoteId;
    private String secondNoteId;

    public MYHealthNotesView(Context context) {
        super(context);
        inflate(getContext(), R.layout.mia_health_notes_view, this);
        ButterKnife.bind(this);
        // The white background is set in code, on top of whatever the inflated layout defines.
        setBackgroundColor(Color.WHITE);
        // All four areas share this one listener and are told apart by id in onClick.
        mAddLayout.setOnClickListener(this);
        mMyNoteTextView.setOnClickListener(this);
        mFirstLayout.setOnClickListener(this);
        mSecondLayout.setOnClickListener(this);
    }


    public void setData(MYHealthNoteInfo item) {
        // item must be non-null. A null or empty diary list hides both slots.
        List<MYHealthDirayInfo> diarys = item.healtDirayLists;
        if (diarys != null && !diarys.isEmpty()) {
            mFirstLayout.setVisibility(VISIBLE);
            MYHealthDirayInfo firstDiary = diarys.get(0);
            firstNoteId = firstDiary.id;
            ImageHelper.display(firstDiary.cover_image, mFisrstImage);
            mFirstNoteTextView.setText(firstDiary.title);
            // At most two diaries are shown. With 3 entries, entries 0 and 1 fill the slots and
            // the rest are ignored.
            if (diarys.size() > 1) {
                mSecondLayout.setVisibility(VISIBLE);
                MYHealthDirayInfo secondDiary = diarys.get(1);
                secondNoteId = secondDiary.id;
                ImageHelper.display(secondDiary.cover_image, mSecondImage);
                mSecondNoteTextView.setText(secondDiary.title);
            } else {
                mSecondLayout.setVisibility(GONE);
            }
        } else {
            mFirstLayout.setVisibility(GONE);
            mSecondLayout.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // The cases match the ids that the binder assigns to the four clickable fields.
        int view_id = view.getId();
        switch (view_id) {
            case R.id.add_note_layout:
                ActivityLauncher.openPublishBySource(getContext(), 8);
                break;
            case R.id.my_note:
                // Opens the space of the currently signed-in user, not the owner of the diaries.
                ActivityLauncher.openUserSpaceDefault(getContext(), UserSession.getCurrentUser());
                break;
            case R.id.first_layout:
                // Does nothing when the slot was never filled or its diary had an empty id.
                if (!TextUtils.isEmpty(firstNoteId))
                    ActivityLauncher.openSubjectDetailNoShare(getContext(), firstNoteId);
                break;
            case R.id.second_layout:
                if (!TextUtils.isEmpty(secondNoteId))
                    ActivityLauncher.openSubjectDetailNoShare(getContext(), secondNoteId);
                break;
            default:
                break;
        }
    }
}
