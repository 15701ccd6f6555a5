/*
 * Shows a single subject, found by the "id" query parameter of a launch URI or else by the
 * "subjectId" extra. loadSubject asks GroupApi for the detail, and onSubjectLoaded turns the reply
 * into screen state. A deleted subject shows an empty page with a deleted tip and the author
 * widget. A live one is shown as a one-row feed. onEventErrorRefresh repeats the request for the
 * same id, and finishIfDeleted closes the screen when no live subject is held.
 */
package com.mia.miababy.module.sns.old;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.home.ListScrollHelper;
import com.mia.miababy.module.sns.home.SubjectFeedAdapter;
import com.mia.miababy.module.sns.home.SnsActionHandler;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetUserInfo;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

public class SubjectInfoActivity extends BaseActivity {
    PageLoadingView loadingView;
    PullToRefreshListView listView;
    CommonHeader header;
    MYGroupWidgetUserInfo userInfoWidget;
    MYSubject subject;
    /**
     * Starts as "", but it can become null when the URI lacks "id" or the extra is missing, and it
     * is passed to the request as is.
     */
    private String subjectId = "";

    SubjectFeedAdapter feedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);

        Intent intent = this.getIntent();
        Uri data = intent.getData();
        if(data != null){
            subjectId = data.getQueryParameter("id");
        }else{
            subjectId = intent.getStringExtra("subjectId");
        }

        listView = (PullToRefreshListView) findViewById(R.id.activity_listview);
        loadingView = (PageLoadingView) findViewById(R.id.root_loading);
        loadingView.setContentView(listView);

        header = (CommonHeader) this.findViewById(R.id.include_header);
        userInfoWidget = (MYGroupWidgetUserInfo) this.findViewById(R.id.user_info);
        // The author widget gets a null action handler here.
        userInfoWidget.initPresenter((SnsActionHandler) null);

        header.getLeftButton().setOnClickListener(new SubjectBackListener(this));
        header.getRightButton().setVisibility(View.GONE);
        header.getTitleTextView().setText(R.string.group_title);

        // Pull-to-refresh is off, so loading again only happens through onEventErrorRefresh.
        listView.setPtrEnabled(false);
        feedAdapter = new SubjectFeedAdapter(this);
        feedAdapter.setShowType(1);
        listView.setAdapter(feedAdapter);

        loadingView.subscribeRefreshEvent(this);
        // The loading state stays until onSubjectLoaded switches it; a null DTO or missing content
        // leaves it showing.
        loadingView.showLoading();

        loadSubject();
    }

    void onSubjectLoaded(BaseDTO dto) {
        if (dto != null) {
            GroupSubjectDto subjectDto = (GroupSubjectDto) dto;
            if (subjectDto.content != null && subjectDto.content.subject_info != null) {
                subject = subjectDto.content.subject_info;
                if (subjectDto.content.subject_info.isDelete()) {
                    if (subject == null) {
                        userInfoWidget.setVisibility(View.GONE);
                    } else if (subject.user_info != null) {
                        userInfoWidget.setVisibility(View.VISIBLE);
                        userInfoWidget.bindGroupData(subject, 2);
                    }
                    loadingView.showEmpty();
                    loadingView.setEmptyText(R.string.subject_deleted_tip);
                } else {
                    // A live subject is shown only as the single feed row, with the separate
                    // author widget hidden.
                    userInfoWidget.setVisibility(View.GONE);
                    ArrayList<MYSubject> list = new ArrayList<>();
                    list.add(subjectDto.content.subject_info);
                    loadingView.showContent();
                    feedAdapter.setData(list);
                    // Work posted to the list runs after the list has processed the new data.
                    listView.post(new SubjectListPostRunnable(this));
                }
            }
        }
    }

    private void loadSubject() {
        GroupApi.getGroupDetail(subjectId, null, null, new SubjectInfoCallback(this));
    }

    /**
     * Closes the screen both when nothing has loaded yet and when the loaded subject is deleted.
     */
    public final void finishIfDeleted() {
        if(subject == null || subject.isDelete()){
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Redraws the feed rows on every resume so changes made while away are shown; the null
        // check matters only if onResume could run before onCreate set the adapter.
        if(feedAdapter!=null)feedAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hands the inner list, not the pull-to-refresh wrapper, to ListScrollHelper when pausing.
        ListScrollHelper.onListPause(listView.getRefreshableView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEventErrorRefresh() {
        loadSubject();
    }

}
