/*
 * Like button for a group post that toggles the current user's praise through PraiseApi and keeps
 * its selected state in step with the bound data. A tap goes through onPraiseClick. With no
 * signed-in user, it registers itself as login target with reason 4096 and opens login, and
 * onEventLogin with that reason repeats the tap with pendingLogin set. The request sent depends on
 * the button's selected state. handlePraiseResult then decides whether to refresh the state itself
 * or hand off to the PraiseCompleteListener.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.mia.miababy.R;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.sns.home.SnsActionHandler;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class MYGroupWidgetPraiseButton extends Button implements View.OnClickListener {

    public MYGroupWidgetPraiseButton(Context context) {
        super(context);
        this.setOnClickListener(this);
    }

    public MYGroupWidgetPraiseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    public MYGroupWidgetPraiseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnClickListener(this);
    }
    
    final void refreshState(){
        // Requires bindData to have run; the selected state mirrors isFanciedByMe.
        this.setSelected(this.data.isFanciedByMe());
    }

    // 登录后触发的赞只刷新状态，否则交给监听器处理；没有监听器时直接刷新状态
    static void handlePraiseResult(MYGroupWidgetPraiseButton button, MYGroupData data) {
        if (button.pendingLogin) {
            button.refreshState();
            if (button.praiseListener != null) {
                button.praiseListener.onPraiseFinished(false);
            }
            // Cleared here so the next ordinary tap takes the listener path again.
            button.pendingLogin = false;
        } else if (button.praiseListener != null) {
            button.praiseListener.onPraiseComplete(new PraiseRefreshCallback(button), data.isFanciedByMe());
        } else {
            button.refreshState();
        }
    }

    MYGroupData data;
    public final void bindData(MYGroupData data){
        this.data=data;
        this.setClickable(true);
        this.refreshState();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reacts only when the button's id is praise_button.
            case R.id.praise_button:
                onPraiseClick();
                break;
        }
    }
    boolean pendingLogin=false;
    
    public void onEventLogin(Integer loginReason){
        // 4096 matches the login target set in onPraiseClick.
        if(loginReason==4096){
            pendingLogin=true;
            onPraiseClick();
        }
    }
    
    public SnsActionHandler handler;
    public void setHandler(SnsActionHandler handler){
        this.handler=handler;
    }
    
    /**
     * cancelPraise and praise each defer to the other when the selected state disagrees, so the
     * request actually sent follows isSelected, not which method was called.
     */
    private void cancelPraise(String subjectId) {
        if (this.isSelected()) {
            PraiseApi.cancelPraise(data.id, new CancelPraiseCallback(this,subjectId));
        } else {
            this.praise(subjectId);
        }

    }
    
    private void onPraiseClick(){
        // Taps before bindData are ignored.
        if(data!=null){
            this.setClickable(true);

            if(UserSession.getCurrentUser()==null){
                EventDispatcher.setLoginTarget(this,Integer.valueOf(4096));
                ActivityLauncher.openLogin(getContext());
            }else{
                if(data.isFanciedByMe()){
                    //已赞
                    cancelPraise(data.id);
                }else{
                    EventTracker.onEventGroupLikeClick();

                    praise(data.id);
                }
            }
        }
    }

    public static void togglePraiseData(MYGroupData data){
        // Keeps the praise list in step with fanciedByMe: when true, the current user is moved or
        // added to the front, otherwise removed. The list is created if it is null.
        final boolean fanciedByMe = data.isFanciedByMe();
        if (data.praise_user_info == null) {
            data.praise_user_info = new ArrayList<MYUser>();
        }

        if (fanciedByMe) {
            removePraiseUser(data);
            data.praise_user_info.add(0, UserSession.getCurrentUser());
        } else {
            removePraiseUser(data);
        }

    }

    
    private void praise(String subjectId) {
        if(this.isSelected()){
            this.cancelPraise(subjectId);
        }else{
             PraiseApi.praise(data.id, new PraiseCallback(this,subjectId));
        }
    }

    private static void removePraiseUser(MYGroupData data){
        // Removes only the first entry whose id equals the current user id, then stops, so the
        // loop never runs on past a removal.
        int n = data.praise_user_info.size();
        for (int i = 0; i < n; i++) {
            final MYUser user = data.praise_user_info.get(i);
            if(user.id.equals(UserSession.getUserId())){
                data.praise_user_info.remove(user);
                break;
            }
        }
    }

    public PraiseCompleteListener praiseListener;
    public void setOnPraiseComplete(PraiseCompleteListener praiseListener){
        this.praiseListener=praiseListener;
    }
}
