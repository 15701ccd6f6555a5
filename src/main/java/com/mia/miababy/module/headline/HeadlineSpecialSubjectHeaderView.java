/*
 * The header of a special-subject list. bindSubject fills in the title, the text and, if present,
 * the cover image at its own aspect ratio. A null subject is ignored, and isLoaded stays false
 * until a non-null subject has been bound.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HeadlineSpecialSubject;

public class HeadlineSpecialSubjectHeaderView extends LinearLayout {
    private TextView titleView;
    private TextView descView;
    private SimpleDraweeView coverView;
    private boolean hasData;

    public HeadlineSpecialSubjectHeaderView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(this.getContext(), R.layout.headline_special_subject_header, this);
        titleView = (TextView) findViewById(R.id.specialSubjectTitle);
        coverView = (SimpleDraweeView) findViewById(R.id.specialSubjectCover);
        descView = (TextView) findViewById(R.id.specialSubjectDesc);
    }

    public final void bindSubject(HeadlineSpecialSubject subject) {
        if (subject == null) {
            return;
        }
        hasData = true;
        titleView.setText(subject.title);
        descView.setText(subject.text);

        // The cover is optional. Its aspect ratio is set before loading so the view has its height
        // ahead of the image.
        if (subject.cover_image != null) {
            coverView.setAspectRatio(subject.cover_image.getAspectRatio());
            ImageHelper.display(subject.cover_image.getUrl(), coverView);
        }
    }

    public final boolean isLoaded() {
        return hasData;
    }
}
