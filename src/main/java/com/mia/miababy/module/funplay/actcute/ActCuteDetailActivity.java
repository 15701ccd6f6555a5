/*
 * Loads one act-cute entry by id and shows it as a single row in a list with pull-to-refresh
 * turned off. loadDetail sends the id as cute_id to /actcute/detail/. DetailRequestCallback passes
 * the response to onDetailLoaded, which wraps actCuteInfo in a one-element list and switches the
 * loading view to the content. onEventErrorRefresh repeats the same request, and onPause pauses
 * and then stops the list items through SnsListHelper.
 */
package com.mia.miababy.module.funplay.actcute;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.ActCuteDetail;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.home.SnsListHelper;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActCuteDetailActivity extends BaseActivity {
    PullToRefreshListView listView;
    CuteRecordAdapter adapter;
    PageLoadingView pageLoadingView;
    CommonHeader header;

    private String cuteId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cute_detail);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A launch URI takes priority and supplies the "id" query parameter. Without a URI the
        // "actCuteId" extra is used. Either path can leave cuteId null.
        cuteId = (data != null ? data.getQueryParameter("id") : intent.getStringExtra("actCuteId"));

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        pageLoadingView = (PageLoadingView) findViewById(R.id.loading_view);
        pageLoadingView.setContentView(listView);

        header = (CommonHeader) findViewById(R.id.commonheader);
        findViewById(R.id.common_header_bottom_line).setVisibility(View.GONE);

        header.getLeftButton().setOnClickListener(new DetailBackClickListener(this));
        header.getRightButton().setVisibility(View.GONE);
        header.getTitleTextView().setText(R.string.actcute_people_title);

        // With pulling disabled, the only way to reload is the error-refresh event routed to
        // onEventErrorRefresh.
        listView.setPtrEnabled(false);

        adapter = new CuteRecordAdapter(this);
        listView.setAdapter(adapter);

        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
        loadDetail();
    }

    private void loadDetail() {
        String cuteId = this.cuteId;
        DetailRequestCallback callback = new DetailRequestCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("cute_id", cuteId);
        BaseApi.getHost("/actcute/detail/", ActCuteDetail.class, callback, params);
    }

    static void onDetailLoaded(ActCuteDetailActivity activity, BaseDTO dto) {
        // A null response, or one without content or actCuteInfo, leaves the loading view in its
        // current state, and the list stays unchanged.
        if (dto != null) {
            ActCuteDetail detail = (ActCuteDetail) dto;
            if (detail.content != null && detail.content.actCuteInfo != null) {
                ArrayList<MYActCute> list = new ArrayList<>();
                list.add(detail.content.actCuteInfo);
                activity.pageLoadingView.showContent();
                activity.adapter.setData(list);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        // The adapter is null only if onCreate did not finish. Notifying it here redraws the row
        // when the user returns to the screen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
        // The entry id is attached to this page's analytics record under the key "id".
        Analytics.addPageParam(this, "id", cuteId, mUuid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEventErrorRefresh() {
        loadDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Items in the inner list view are paused first and then stopped when the screen leaves
        // the foreground.
        SnsListHelper.pauseItems(listView.getRefreshableView());
        SnsListHelper.stopItems(listView.getRefreshableView());
    }
}
