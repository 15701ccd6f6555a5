/*
 * A looping, auto-playing carousel of subject cards built on a BannerView. It keeps its own copy
 * of the subjects and gives the banner only a page count. The banner's item adapter then calls
 * createItemView for each position, which binds a SNSDiscussEnterItemView to the subject at that
 * index. Page count and page content both come from the local list.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class SNSDiscussBannerView extends FrameLayout {

    private BannerView banner;

    /**
     * Filled only by setSubjects. Its size is the page count given to the banner, and its indices
     * are the page positions.
     */
    private ArrayList<MYSubject> subjects = new ArrayList<>();

    public SNSDiscussBannerView(Context context) {
        super(context);
        this.initBanner();
    }

    public SNSDiscussBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initBanner();
    }

    public SNSDiscussBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initBanner();
    }

    private void initBanner() {
        this.banner = new BannerView(this.getContext());
        this.addView(this.banner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(106)));
        this.setPadding(UiUtils.dpToPx(15), 0, 0, 0);
        this.banner.setContentPagePadding(0,0,UiUtils.dpToPx(36),0);
        this.banner.setContentPageSpace(UiUtils.dpToPx(3));
        this.banner.setLoopSlide(true);
        this.banner.setAutoPlay(true);
        this.banner.setPlayInterval(3000l);
        this.banner.setIndicatorVisible(false);
        this.banner.setItemAdapter((context, data, position) -> this.createItemView(context, data, position));
    }

    /**
     * The banner's data string is ignored. The position indexes subjects directly, so it must stay
     * below subjects.size().
     */
    private View createItemView(Context context, String data, int position) {
        SNSDiscussEnterItemView itemView = new SNSDiscussEnterItemView(this.getContext());
        itemView.bind(this.subjects.get(position));
        return itemView;
    }

    public final void setSubjects(ArrayList<MYSubject> subjects) {
        // Null or empty input keeps the current subjects and page count rather than clearing the
        // banner.
        if (subjects == null || subjects.isEmpty()) {
            return;
        }

        this.subjects.clear();
        this.subjects.addAll(subjects);
        // Only the count is pushed to the banner. The pages themselves are built later through
        // createItemView from the list copied just above.
        this.banner.setDataCountOnly(this.subjects.size());
    }
}
