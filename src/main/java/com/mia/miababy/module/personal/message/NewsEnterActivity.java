package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre entry: one row per message category (and the customer service conversation),
 * each with its unread count; the header's right button clears every unread count.
 */
public class NewsEnterActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<MYNewsInfo> newsList = new ArrayList<MYNewsInfo>();
    NewsEnterAdapter adapter;
    PageLoadingView pageLoading;
    int unreadCount;
    private PullToRefreshListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sobot_news_layout);
        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.news_activity_title);
        mHeader.getRightButton().setText(R.string.news_clear_warning);
        mHeader.getRightButton().setOnClickListener(this);

        pageLoading = (PageLoadingView) findViewById(R.id.pageLoading);
        pageLoading.subscribeRefreshEvent(this);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new NewsEnterAdapter();
        listView.setAdapter(adapter);
        pageLoading.setContentView(listView);
        pageLoading.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    void loadData() {
        NewsApi.getIndexList(new NewsIndexCallback(this));
    }

    @Override
    public void onClick(View v) {
        MYAlertDialog dialog = new MYAlertDialog(this, R.string.news_clear_warning);
        dialog.setPositiveButton(R.string.confirm, new ClearUnreadConfirmListener(this));
        dialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        dialog.show();
    }

    /** Ends the progress shown while the clear request runs. */
    static void dismissClearProgress(NewsEnterActivity activity) {
        activity.dismissProgressLoading();
    }

    /** The newest customer service conversation, or null when there is none. */
    static SobotMsgCenterModel getLatestServiceMessage(NewsEnterActivity activity) {
        List<SobotMsgCenterModel> list = SobotApi.getMsgCenterList(activity, UserSession.getUserId());
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** The rows this screen can show: those with a category template. */
    static ArrayList<MYNewsInfo> filterShownRows(NewsEnterActivity activity, ArrayList<MYNewsInfo> list) {
        ArrayList<MYNewsInfo> result = new ArrayList<MYNewsInfo>();
        for (MYNewsInfo info : list) {
            if (info.news_sub_category_template != null) {
                result.add(info);
            }
        }
        return result;
    }

    /** Sums the unread counts of the rows shown. */
    static void countUnread(NewsEnterActivity activity) {
        int count = 0;
        for (MYNewsInfo info : activity.newsList) {
            count += info.news_sub_category_template.news_count;
        }
        activity.unreadCount = count;
        activity.listView.onRefreshComplete();
    }

    /** Asks the server to mark every message read. */
    static void clearAllUnread(NewsEnterActivity activity) {
        activity.showProgressLoading();
        NewsApi.getHostWithParams("/news/clearAllUnread/", BaseDTO.class, new ClearAllUnreadCallback(activity));
    }

    final class NewsEnterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public MYNewsInfo getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsEnterItem item = convertView == null ? new NewsEnterItem(NewsEnterActivity.this) : (NewsEnterItem) convertView;
            item.bindMYNews(getItem(position));
            return item;
        }
    }
}
