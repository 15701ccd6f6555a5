/*
 * Turns the message-center index reply into the activity's rows. Before the list is filtered,
 * shown and counted for unread, each row using the "news_sobot_template" template has its count,
 * text and date replaced. The count comes from SobotApi and the text and date from the latest
 * service message. The list is replaced only when the reply has rows; otherwise the previous rows
 * stay. The empty, content or error state then follows from whether any rows are on screen.
 */
package com.mia.miababy.module.personal.message;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsIndexListDto;
import com.mia.miababy.model.MYNewsInfo;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.text.SimpleDateFormat;
import java.util.Date;

final class NewsIndexCallback extends ApiCallbacks.ResponseCallback {

    final NewsEnterActivity activity;

    NewsIndexCallback(NewsEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        NewsIndexListDto dto = (NewsIndexListDto)baseDTO;
        if(dto != null && dto.content != null && dto.content.news_list != null && !dto.content.news_list.isEmpty())
        {
            activity.newsList.clear();
            // Every reply row is patched here, including any that filterShownRows later leaves
            // out.
            for(MYNewsInfo newsInfo : dto.content.news_list)
            {
                if("news_sobot_template".equals(newsInfo.template_type))
                {
                    newsInfo.news_sub_category_template.news_count = SobotApi.getUnreadMsg(activity, UserSession.getUserId());
                    SobotMsgCenterModel latestMessage = NewsEnterActivity.getLatestServiceMessage(activity);
                    if(latestMessage != null)
                    {
                        newsInfo.news_sub_category_template.news_text = latestMessage.getLastMsg();
                        String lastDateTime = latestMessage.getLastDateTime();
                        String createTime;
                        // lastDateTime is read as epoch milliseconds and shown as a day in
                        // yyyy-MM-dd, using the device's default time zone; an empty value clears
                        // the date, and a non-numeric one makes parseLong throw
                        // NumberFormatException.
                        if(TextUtils.isEmpty(lastDateTime))
                            createTime = "";
                        else
                            createTime = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(Long.parseLong(lastDateTime)));
                        newsInfo.create_time = createTime;
                    }
                }
            }

            activity.newsList.addAll(NewsEnterActivity.filterShownRows(activity, dto.content.news_list));
            activity.adapter.notifyDataSetChanged();
            NewsEnterActivity.countUnread(activity);
        }
        if(activity.newsList.isEmpty())
            activity.pageLoading.showEmpty();
        else
            activity.pageLoading.showContent();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO)
    {
        if(activity.newsList.isEmpty())
            activity.pageLoading.showNetworkError();
        else
            super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        if(activity.newsList.isEmpty())
            activity.pageLoading.showNetworkError();
        else
            super.onError(volleyError);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    protected final boolean shouldShowError()
    {
        // Base-class error display is allowed only when rows are already showing, in step with
        // onAlert and onError, which put the error into the page itself when the list is empty.
        return !activity.newsList.isEmpty();
    }
}
