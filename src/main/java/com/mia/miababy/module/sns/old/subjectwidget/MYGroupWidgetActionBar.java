/*
 * Horizontal bar inflated from its own layout that forwards subject or cute data to helper
 * objects. Each helper is created only by its matching bind...Handler method, which also gives it
 * its handler. So bindSubjectHandler must run before bindSubject, and bindCuteHandler before
 * bindCute, or the bind call meets a null helper.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.SnsActionHandler;

public class MYGroupWidgetActionBar extends LinearLayout {
    
    SubjectActionHelper subjectHelper;

    CuteActionHelper cuteHelper;

    public MYGroupWidgetActionBar(Context context) {
        super(context);
        init();
    }

    public MYGroupWidgetActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public MYGroupWidgetActionBar(Context context, AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here, so the layout children exist before any helper is created.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(
                        R.layout.mygroup_widget_actionbar, this);

        this.setOrientation(LinearLayout.HORIZONTAL);
    }
    
    public final void bindCute(MYActCute cute){
        this.cuteHelper.bindData(cute);
    }
    
    public final void bindSubject(MYSubject subject) {
        this.subjectHelper.bindData(subject);
    }
    
    public final void bindSubjectHandler(SnsActionHandler subjectActionHandler){
        // Calling this again replaces the helper with a new one built on this bar, dropping the
        // earlier helper and its handler.
        this.subjectHelper=new SubjectActionHelper(getContext(),this);
        this.subjectHelper.handler=subjectActionHandler;
    }
    
    public final void bindCuteHandler(SnsActionHandler cuteActionHandler){
        this.cuteHelper=new CuteActionHelper(getContext(),this);
        this.cuteHelper.handler=cuteActionHandler;
    }
    
    public SnsActionHandler handler;
    
    public void setHandler(SnsActionHandler handler){
        this.handler=handler;
    }

}
