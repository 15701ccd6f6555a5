/*
 * A share panel for a free-buy entry with four share targets. setData stores the entry and calls
 * refresh, which hides the panel once the entry has ended. For a logged-in user with an entry
 * still running, refresh also requests the share info, and FreeBuyShareCallback writes the result
 * back into shareInfo.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYShareInfo;

public class FreeBuyShareView extends LinearLayout implements View.OnClickListener {

    private MYFreeBuy freeBuy;
    /**
     * Package-visible so that FreeBuyShareCallback can set it; it is null until a share info
     * response succeeds.
     */
    MYShareInfo shareInfo;

    private Object shareCallback;
    private Object shareCallbackTwo;

    public FreeBuyShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(android.R.color.white);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.free_buy_share, this);
        View toWechat = findViewById(R.id.share_to_wechat);
        View toTimeline = findViewById(R.id.share_to_moments);
        View toWeibo = findViewById(R.id.share_to_weibo);
        View toQQ = findViewById(R.id.share_to_qq);
        
        toWechat.setOnClickListener(this);
        toTimeline.setOnClickListener(this);
        toWeibo.setOnClickListener(this);
        toQQ.setOnClickListener(this);

    }


    public MYShareInfo getShareInfo() {
        return shareInfo;
    }

    public final void setShareCallback(Object callback) {
        this.shareCallback = callback;
    }

    public final void setShareCallbackTwo(Object callback) {
        this.shareCallbackTwo = callback;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setData(MYFreeBuy data) {
        this.freeBuy = data;
        this.refresh();
    }

    /**
     * Reads freeBuy without a null check, so setData must have run first.
     */
    public final void refresh() {
        this.setVisibility(freeBuy.isEnded() ? View.GONE : View.VISIBLE);
        // No request is made when the user is logged out, so shareInfo keeps whatever it held
        // before.
        if (UserSession.isLoggedIn() && !freeBuy.isEnded()) {
            this.loadShareInfo(freeBuy.id);
        }
    }

    private void loadShareInfo(String id) {
        FreeBuyApi.getFreeBuyShareInfo(id, new FreeBuyShareCallback(this));
    }
}
