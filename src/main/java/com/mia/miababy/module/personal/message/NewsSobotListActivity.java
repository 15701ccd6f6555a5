/*
 * Customer-service message list. On each resume it reads the local chat summaries from the Sobot
 * SDK for the current user, joins their app keys into one comma-separated string and asks the
 * server for the matching store names and icons. addSobotData takes the activity, the summaries
 * and the server's infos, and turns each match into a SobotNewsInfo row. It inserts one plain
 * MYData title row before the first conversation older than fourteen days. SobotListAdapter
 * renders SobotNewsInfo items as NewsEnterItem rows and plain MYData items as title rows.
 */
package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SobotInfo;
import com.mia.miababy.model.SobotNewsInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客服消息列表
 */
public class NewsSobotListActivity extends BaseActivity {

    /**
     * Mixed rows: SobotNewsInfo for conversations and bare MYData for the title row. addSobotData
     * only appends to this list.
     */
    ArrayList<MYData> dataList = new ArrayList<MYData>();
    SobotListAdapter adapter;
    private CommonHeader commonHeader;
    PageLoadingView pageLoading;
    private PullToRefreshListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sobot_news_layout);
        commonHeader = (CommonHeader) findViewById(R.id.commonHeader);

        this.pageLoading = (PageLoadingView) this.findViewById(R.id.pageLoading);
        this.pageLoading.subscribeRefreshEvent(this);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        this.listView.getRefreshableView().setDividerHeight(UiUtils.dpToPx(0.5f));
        this.adapter = new SobotListAdapter();
        this.listView.setAdapter(adapter);
        this.pageLoading.setContentView(this.listView);
        // The loading state shows from here; the message load itself starts in onResume.
        this.pageLoading.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the list each time the screen returns to the foreground.
        loadMessages();
    }

    public void onEventErrorRefresh() {
        this.loadMessages();
    }

    private void loadMessages() {
        List<SobotMsgCenterModel> arrayList = SobotApi.getMsgCenterList(NewsSobotListActivity.this, UserSession.getUserId());
        StringBuilder appKey = new StringBuilder();
        if (arrayList != null && !arrayList.isEmpty()) {
            // The list is reversed in place before the keys are joined, so the key string and the
            // list handed to the callback share the reversed order.
            Collections.reverse(arrayList);
            for (SobotMsgCenterModel mode : arrayList) {
                // A comma goes before every key after the first, so keys a, b and c join into
                // "a,b,c".
                if (TextUtils.isEmpty(appKey.toString())) {
                    appKey.append(mode.getApp_key());
                } else {
                    appKey.append(",");
                    appKey.append(mode.getApp_key());
                }
            }
        }
        // With no summaries the key string stays empty, and the empty state is shown without any
        // request.
        if (TextUtils.isEmpty(appKey.toString())) {
            pageLoading.showEmpty();
        } else {
            NewsApi.getSobotInfo(appKey.toString()
                    , new NewsSobotListCallback(this, arrayList));
        }
    }

    /**
     * Pairs each summary with every info whose im_id_app equals its app key, keeping summary
     * order. A summary with no matching info adds no row, and one with two matches adds two rows.
     */
    static void addSobotData(NewsSobotListActivity activity, List<SobotMsgCenterModel> models, ArrayList<SobotInfo> infos) {
        boolean titleAdded = false;
        for (int i = 0; i < models.size(); i++) {
            SobotMsgCenterModel model = models.get(i);
            for (int j = 0; j < infos.size(); j++) {
                if (infos.get(j).im_id_app.equals(model.getApp_key())) {
                    SobotNewsInfo info = new SobotNewsInfo();
                    info.centerModel = model;
                    info.storeIcon = infos.get(j).customer_icon_url;
                    info.StoreName = infos.get(j).customer_name;
                    // The title row is considered only until it has been added once, and only for
                    // summaries that have a last time, which is parsed as epoch milliseconds.
                    if (!titleAdded && !TextUtils.isEmpty(model.getLastDateTime())) {
                        long lastTime = Long.parseLong(model.getLastDateTime());
                        long elapsed = System.currentTimeMillis() - lastTime;
                        // a title row goes before the first message older than 14 days
                        if (elapsed > 0L && elapsed >= 1.2096E9) {
                            // A bare MYData is the title marker; the adapter recognises it because
                            // it is not a SobotNewsInfo.
                            activity.dataList.add(new MYData());
                            titleAdded = true;
                        }
                    }
                    activity.dataList.add(info);
                }
            }
        }
    }

    final class SobotListAdapter extends BaseAdapter {
        /**
         * getViewTypeCount reports 2, matching the two values getItemViewType returns for rows: 0
         * for conversations and 1 for the title.
         */
        private final int TYPE_ENTER = 0;
        private final int TYPE_TITLE = 1;
        private final int TYPE_OTHER = 2;

        @Override
        public final Object getItem(int position) {
            return getDataItem(position);
        }

        @Override
        public final int getCount() {
            return dataList.size();
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        private MYData getDataItem(int i) {
            return dataList.get(i);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            MYData data = getDataItem(position);
            // ListView recycles views per type, so a recycled convertView already matches this
            // row's type and the cast below holds.
            if (convertView == null) {
                switch (type) {
                    case TYPE_ENTER:
                        convertView = new NewsEnterItem(NewsSobotListActivity.this);
                        break;
                    case TYPE_TITLE:
                        convertView = LayoutInflater.from(NewsSobotListActivity.this).inflate(R.layout.sobot_title_item, null);
                        break;
                }
            }
            // Only conversation rows are bound; the title row's layout has no data to fill.
            switch (type) {
                case TYPE_ENTER:
                    ((NewsEnterItem) convertView).bindSobotNews((SobotNewsInfo) data);
                    break;
            }
            return convertView;
        }

        @Override
        public final int getItemViewType(int position) {
            MYData data = getDataItem(position);
            // SobotNewsInfo is itself a MYData, so this test must come first; any other MYData
            // gets the title type.
            if (data instanceof SobotNewsInfo) {
                return TYPE_ENTER;
            } else if (data instanceof MYData) {
                return TYPE_TITLE;
            }
            return super.getItemViewType(position);
        }
    }
}
