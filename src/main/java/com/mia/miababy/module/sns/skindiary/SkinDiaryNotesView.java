/*
 * Shows the user's skin diary notes section: up to two note previews with cover and title, a link
 * to the user's own space, and an entry for adding a note. setData copies the first two entries of
 * the diary list into the two preview rows and remembers their ids. onClick then routes each tap
 * by view id to ActivityLauncher. All four click targets are registered in the constructor, after
 * the layout is inflated and bound.
 */
package com.mia.miababy.module.sns.skindiary;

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
import com.mia.miababy.dto.SkinDiaryMyDiaryDTO;
import com.mia.miababy.model.MYHealthDirayInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class SkinDiaryNotesView extends LinearLayout implements View.OnClickListener {
    TextView mMyNoteTextView;
    TextView mFirstNoteTextView;
    SimpleDraweeView mFisrstImage;
    LinearLayout mFirstLayout;
    TextView mSecondNoteTextView;
    SimpleDraweeView mSecondImage;
    LinearLayout mSecondLayout;
    LinearLayout mAddLayout;

    /**
     * Shared by every instance and set to true when the add entry is tapped; nothing in this class
     * resets it.
     */
    public static boolean addRequested;
    /**
     * Id of the note shown in the first preview row, kept so a tap on that row opens the matching
     * note.
     */
    private String firstNoteId;

    /**
     * Id of the note in the second preview row, used the same way by onClick.
     */
    private String secondNoteId;

    public SkinDiaryNotesView(Context context) {
        super(context);
        inflate(getContext(), R.layout.skin_diary_notes_view, this);
        ButterKnife.bind(this);
        this.setBackgroundColor(Color.WHITE);
        mAddLayout.setOnClickListener(this);
        mMyNoteTextView.setOnClickListener(this);
        mFirstLayout.setOnClickListener(this);
        mSecondLayout.setOnClickListener(this);
    }

    /**
     * data must be non-null because its beauty_dairy list is read directly. A missing or empty
     * list hides both preview rows, and with three notes only the first two are shown.
     */
    public void setData(SkinDiaryMyDiaryDTO.SkinDiaryMyDiaryInfo data) {
        if (data.beauty_dairy==null||data.beauty_dairy.isEmpty()){
            mFirstLayout.setVisibility(GONE);
            mSecondLayout.setVisibility(GONE);
            return;
        }
        mFirstLayout.setVisibility(VISIBLE);
        final MYHealthDirayInfo healthDirayInfo = data.beauty_dairy.get(0);
        firstNoteId = healthDirayInfo.id;
        ImageHelper.display(healthDirayInfo.cover_image,mFisrstImage);
        mFirstNoteTextView.setText(healthDirayInfo.title);

        // With a single note the second row is hidden, so it cannot be tapped.
        if (data.beauty_dairy.size()>1){
            mSecondLayout.setVisibility(VISIBLE);
            MYHealthDirayInfo secondInfo = data.beauty_dairy.get(1);
            secondNoteId = secondInfo.id;
            ImageHelper.display(secondInfo.cover_image,mSecondImage);
            mSecondNoteTextView.setText(secondInfo.title);
        }else {
            mSecondLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.first_layout:
                // A row whose note id is empty opens nothing.
                if (!TextUtils.isEmpty(firstNoteId)){
                    ActivityLauncher.openSubjectDetailNoShare(getContext(),firstNoteId);
                }
                break;
            case R.id.second_layout:
                if (!TextUtils.isEmpty(secondNoteId)){
                    ActivityLauncher.openSubjectDetailNoShare(getContext(),secondNoteId);
                }
                break;
            case R.id.my_note:
                // Opens the space of whichever user UserSession reports as current at tap time.
                ActivityLauncher.openUserSpaceDefault(getContext(), UserSession.getCurrentUser());
                break;
            case R.id.add_note_layout:
                addRequested=true;
                ActivityLauncher.openPublishBySource(getContext(),7);
                break;

        }
    }
}
