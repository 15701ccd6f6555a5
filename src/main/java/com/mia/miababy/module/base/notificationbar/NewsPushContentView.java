/*
 * Notification bar content for news pushes: bind copies the title, text, image and three link
 * values from HomeNoticeInfo, and the two click paths use them. A tap on the bar, routed from the
 * controller's gesture listener, reports the task id to the server, logs an event and opens
 * linkUrl. A tap on the arrow hides the bar and opens mapUrl. Each path does nothing when its URL
 * is empty.
 */
package com.mia.miababy.module.base.notificationbar;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.HomeNoticeInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class NewsPushContentView extends NotificationBaseView implements View.OnClickListener {

    SimpleDraweeView mNewsImageView;
    TextView mNewsTitleView;
    View mArrow;
    TextView mNewsContentView;
    private String linkUrl,taskId,mapUrl;
    private NotificationController controller;

    public NewsPushContentView(Context context) {
        this(context,null);
    }

    public NewsPushContentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The base constructor has already inflated the layout, so the bound views exist when
     * ButterKnife fills the fields here.
     */
    public NewsPushContentView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this);
        mArrow.setOnClickListener(this);
    }

    @Override
    public final void bind(HomeNoticeInfo data, NotificationController controller) {
        super.bind(data, controller);
        // A null notice leaves the texts and stored URLs as they were, which is null before any
        // bind.
        if (data==null) return;
        this.linkUrl = data.msgLinkUrl;
        this.mapUrl = data.msgMapUrl;
        this.taskId = data.msgTaskId;
        this.controller = controller;
        mNewsTitleView.setText(data.msgTitle);
        mNewsContentView.setText(data.msgContent);
        // The image view is hidden for an empty URL, but display is still called with that URL.
        mNewsImageView.setVisibility(TextUtils.isEmpty(data.msgImgUrl)?GONE:VISIBLE);
        ImageHelper.display(data.msgImgUrl,mNewsImageView);
    }

    @Override
    public final void onNotificationClick() {
        super.onNotificationClick();
        Log.e("wei",String.valueOf(linkUrl));
        //点击推送
        if (TextUtils.isEmpty(linkUrl)) return;
        // The reply goes to PushCallback, which turns off error display for this request.
        HomeApi.getHostWithParams("/news/callBackMessage/",BaseDTO.class,new PushCallback(this),new BaseApi.ApiParam("task_id",taskId));
        trackPushClick(linkUrl);
        ActivityLauncher.openUrl(getContext(),linkUrl);
    }

    private static void trackPushClick(String linkUrl) {
        Uri uri = Uri.parse(linkUrl);
        // getQueryParameter returns null when the URL has no sfrom parameter; for example,
        // "...?sfrom=push" gives "push".
        String sfrom = uri.getQueryParameter("sfrom");
        EventTracker.onEventInsidePushClick(linkUrl, sfrom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_plus_bar_view;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(mapUrl)) return;
        //点击箭头
        if (controller!=null) controller.hide();
        trackPushClick(mapUrl);
        ActivityLauncher.openUrl(getContext(),mapUrl);
    }
}
