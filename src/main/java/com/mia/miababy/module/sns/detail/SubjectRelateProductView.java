/*
 * Auto-playing, looping slideshow of a subject's related products. It is driven by a
 * MYSlideImageView whose strategy is a RelateProductStrategy built around this view. setSubject
 * hides the whole view when there are no items; otherwise it hands the items to the slider and
 * records whether a small image URL exists.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.uiwidget.MYSlideImageView;

public class SubjectRelateProductView extends LinearLayout{

    private MYSlideImageView slideImageView;
    /**
     * These fields are package-private, so other classes in this package can read them.
     */
    MYSubject subject;
    boolean hasSmallImage;
    boolean slideEnabled = true;
    OnShareClickListener shareListener;

    public SubjectRelateProductView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setOrientation(VERTICAL);
        inflate(getContext(),R.layout.mygroup_releate_product,this);
        slideImageView = (MYSlideImageView) findViewById(R.id.mSlideView);
        slideImageView.setLoopSlide(true);
        slideImageView.setAutoPlay(true);
        slideImageView.setStrategy(new RelateProductStrategy(this));
    }


    public final void setSubject(MYSubject subject) {

        // A null subject or null or empty items hides the view and returns early. In that case
        // subject and hasSmallImage keep the values from the last successful call.
        if(subject == null || subject.items == null  || subject.items.isEmpty()){
            setVisibility(View.GONE);
            return;
        }

        this.subject = subject;
        setVisibility(View.VISIBLE);
        slideImageView.setData(subject.items);
        // True only for a non-null, non-empty small_image_url.
        hasSmallImage = subject.small_image_url != null && !subject.small_image_url.isEmpty();
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        shareListener = listener;
    }

    /**
     * The listener is stored by setOnShareClickListener and receives the record to share.
     */
    public interface OnShareClickListener {
        void onShare(MYUserBoughtRecord  record);
    }

}
