/*
 * Share panel on a wish list detail screen, with buttons for WeChat moments and WeChat friends.
 * Each click is forwarded to the owning WishListDetailActivity, and only when its
 * checkEditAllowed() returns false. The description text is set from outside through
 * setDescription.
 */
package com.mia.miababy.uiwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.wishlist.detail.WishListDetailActivity;

public class WishListDetailShareForBonusView extends FrameLayout implements View.OnClickListener {

    private ImageView shareToMomoment;
    private ImageView shareToWebChat;
    private TextView description;

    /**
     * Activity that carries out the shares; the constructor takes this type so the share callbacks
     * below can be called on it directly.
     */
    private WishListDetailActivity contentMonitor;

    public WishListDetailShareForBonusView(WishListDetailActivity activity) {
        super(activity);

        contentMonitor = activity;
        LayoutInflater.from(activity).inflate(R.layout.view_wishlist_detail_share_for_bonus, this);
        findViews();
        initShareOperation();
    }

    private void findViews() {
        shareToMomoment = (ImageView) findViewById(R.id.to_wx_moments_view);
        shareToWebChat = (ImageView) findViewById(R.id.to_wx_friend_view);
        description = (TextView) findViewById(R.id.share_message_content);
    }

    private void initShareOperation() {
        shareToMomoment.setOnClickListener(this);
        shareToWebChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_wx_moments_view:
                // A true result from checkEditAllowed blocks the share; the same check guards the
                // friend button below.
                if (!contentMonitor.checkEditAllowed()) { // 分享心愿单到朋友圈
                    contentMonitor.onEventShareToMoments();
                }
                break;
            case R.id.to_wx_friend_view:
                if (!contentMonitor.checkEditAllowed()) {
                    contentMonitor.onEventShareToWechat();
                }
                break;
            default:
                break;
        }
    }

    public void setDescription(String text) {
        description.setText(text);
    }
}
