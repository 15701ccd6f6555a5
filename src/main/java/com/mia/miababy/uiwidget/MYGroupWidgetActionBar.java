/*
 * Horizontal action bar that inflates its buttons and hands their behaviour to one of two
 * adapters. initView sets up the adapter for picture subjects, and initViewMeng sets up the one
 * for cute posts. Each onRefresh overload uses only its own adapter, so the matching init method
 * must run first, or the adapter field is still null.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.viewholder.SubjectDeleteListener;

public class MYGroupWidgetActionBar extends LinearLayout {

    public SubjectDeleteListener mHandler;
    MYGroupWidgetActionBarByActCuteAdapter mMengAdapter;
    MYGroupWidgetActionBarByPicAdapter mPicAdapter;

    public MYGroupWidgetActionBar(Context context) {
        super(context);
        init();
    }

    public MYGroupWidgetActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public MYGroupWidgetActionBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    /**
     * Runs from every constructor, so the button views exist before an adapter looks them up.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.group_widget_action_bar, this);
        setOrientation(HORIZONTAL);
    }

    public void initView(SubjectDeleteListener handler) {
        // The adapter finds its buttons inside this bar and is given the delete listener here.
        mPicAdapter = new MYGroupWidgetActionBarByPicAdapter(getContext(), this);
        mPicAdapter.setHandler(handler);
    }

    public void initViewMeng(SubjectDeleteListener handler) {
        mMengAdapter = new MYGroupWidgetActionBarByActCuteAdapter(getContext(), this);
        mMengAdapter.setHandler(handler);
    }

    public void onRefresh(MYActCute cute) {
        mMengAdapter.onRefresh(cute);
    }

    public void onRefresh(MYSubject subject) {
        mPicAdapter.onRefresh(subject);
    }

    /**
     * Only stores the listener on this bar; the adapters get theirs through initView or
     * initViewMeng.
     */
    public void setHandler(SubjectDeleteListener mHandler) {
        this.mHandler = mHandler;
    }

}
