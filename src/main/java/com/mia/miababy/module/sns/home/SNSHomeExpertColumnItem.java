/*
 * A vertical card that shows one subject's cover image, title and content description, inflated
 * from its own layout into itself. Tapping it opens that subject's detail page.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityLauncher;

public class SNSHomeExpertColumnItem extends LinearLayout implements View.OnClickListener{

    private SimpleDraweeView coverImage;
    private ImageView goodIcon;
    private TextView title;
    private TextView content;

    private MYSubject subject;

    public SNSHomeExpertColumnItem(Context context) {
        this(context, null);
    }

    public SNSHomeExpertColumnItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeExpertColumnItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(this.getContext(), R.layout.sns_home_expert_column_item, this);
        this.setOrientation(VERTICAL);

        coverImage = (SimpleDraweeView) this.findViewById(R.id.coverImage);
        goodIcon = (ImageView) this.findViewById(R.id.goodIcon);
        title = (TextView) this.findViewById(R.id.title);
        content = (TextView) this.findViewById(R.id.content);

        this.setOnClickListener(this);
    }

    /**
     * Ignores null and keeps whatever was bound before. The cover URL is null when the subject has
     * no small image info.
     */
    public final void bindSubject(MYSubject subject) {
        if (subject == null) {
            return;
        }

        this.subject = subject;

        // The URL comes from smallImageInfos only, not from any larger image on the subject.
        ImageHelper.display(subject.smallImageInfos != null ? subject.smallImageInfos.getUrl() : null, coverImage);

        title.setText(subject.title);
        content.setText(subject.getContentDesc());
    }

    @Override
    public void onClick(View v) {
        // Opens the detail page of the subject last passed to bindSubject, using the variant
        // without sharing.
        ActivityLauncher.openSubjectDetailNoShare(getContext(), subject.getId());
    }
}
