/*
 * Screen listing the headlines of one special subject. It reads the subject and channel ids from
 * the intent. It sets up a pull list with a thin grey divider, a header view and a
 * HeadLineAdapter. It then asks /headline/topic/ for the subject, passing topic_id. The static
 * helpers take the activity as an argument: one clears the loading flag, the other fills the
 * header and the list from a loaded subject.
 */
package com.mia.miababy.module.headline;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.dto.SpecialSubjectListDto;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class HeadlineSpecialSubjectListActivity extends BaseActivity {
    // Clears the loading flag once a request has finished
    static boolean finishLoading(HeadlineSpecialSubjectListActivity activity) {
        activity.loading = false;
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_headline_special_subject_list);
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("special_subject_id");
        channelId = intent.getStringExtra("channelId");

        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.headline_special_subject_title);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        listView = (PullToRefreshListView) findViewById(R.id.list);

        // A grey divider 0.5 dp high between rows.
        listView.getRefreshableView().setDivider(new ColorDrawable(0xffd7d7d7));
        listView.getRefreshableView().setDividerHeight(UiUtils.dpToPx(0.5f));

        pageLoadingView.setContentView(listView);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        headerView = new HeadlineSpecialSubjectHeaderView(this);
        // Added before setAdapter, as older ListView versions require. Passing false as the last
        // argument makes the header row not selectable.
        listView.getRefreshableView().addHeaderView(headerView, null, false);

        // With a null viewType, video rows use HeadLineVideoItem and live rows are not expanded.
        adapter = new HeadLineAdapter(this, channelId, null);
        listView.setAdapter(adapter);

        // The flag is set before the request goes out and cleared by finishLoading. This keeps a
        // second request from starting while one is running.
        if (!loading) {
            loading = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("topic_id", subjectId);
            HeadLineApi.getHost("/headline/topic/", SpecialSubjectListDto.class, new SpecialSubjectListListener(this), params);
        }
    }

    /**
     * A null subject changes nothing. The header is bound even when the list is empty. The rows go
     * in as a normal page, so they count toward the adapter's NO_READ prompt.
     */
    static void showSpecialSubject(HeadlineSpecialSubjectListActivity activity, SpecialSubjectListDto.SpecialSubject subject) {
        if (subject != null) {
            activity.headerView.bindSubject(subject.headline_topic);
            if (subject.headline_list != null && !subject.headline_list.isEmpty()) {
                activity.adapter.appendHeadlines(subject.headline_list, false);
            }
        }
    }

    private String subjectId;
    private String channelId;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    HeadLineAdapter adapter;
    HeadlineSpecialSubjectHeaderView headerView;
    boolean loading;
}
