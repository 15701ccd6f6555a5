/*
 * Lists the user's posts for one issue date, page by page, in a pull-to-refresh list. The date
 * comes from the intent as yyyy-MM-dd and is shown as MM.dd in the title. loadSubjects calls
 * ClearHappyApi.loadUserSubjects with the current page. ClearHappySubjectCallback,
 * ClearHappyRefreshListener and ClearHappyLoadMoreListener are each given this activity, whose
 * package-private page, subjects and flags are visible to them in this package.
 */
package com.mia.miababy.module.sns.cchappy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClearHappySubjectListActivity extends BaseActivity {

    PageLoadingView pageLoading;
    private PullToRefreshRecyclerView refreshView;
    private CommonHeader header;
    SubjectAdapter adapter;
    /**
     * The page number sent with the next request; it starts at 1.
     */
    int page = 1;
    /**
     * Backing list of SubjectAdapter, one row per entry.
     */
    ArrayList<MYSubject> subjects = new ArrayList<>();
    boolean refreshing;
    boolean loadingMore;
    private String issueDate;
    private String displayDate;

    private String background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sns_clear_happy_subject_list);

        // Both extras may be absent; then issueDate is null and the background uses its default
        // colour.
        issueDate = getIntent().getStringExtra("issue_date");
        background = getIntent().getStringExtra("background");
        if (!TextUtils.isEmpty(issueDate)) {
            SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfTo = new SimpleDateFormat("MM.dd");
            try {
                Date date = sdfFrom.parse(issueDate);
                displayDate = sdfTo.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        header = (CommonHeader) findViewById(R.id.commonHeader);
        // With a date, the title is displayDate, then the day character, then the suffix; without
        // one, only the suffix is shown.
        StringBuffer builder = new StringBuffer( TextUtils.isEmpty(displayDate) ? "" : displayDate);
        if (builder.length() > 0) {
            builder.append("日");
        }
        builder.append("发帖明细");
        header.getTitleTextView().setText(builder.toString());

        pageLoading = (PageLoadingView) findViewById(R.id.pageLoading);
        pageLoading.subscribeRefreshEvent(this);

        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.recyclerView);
        refreshView.getRefreshableView().setBackgroundColor(AppUtils.parseColor(background, 0xFFFEE450));
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // 10dp of top padding with clipToPadding off keeps the first row 10dp down at rest, while
        // rows still scroll through the padding area.
        refreshView.getRefreshableView().setPadding(0, UiUtils.dpToPx(10f), 0, 0);
        refreshView.getRefreshableView().setClipToPadding(false);
        adapter = new SubjectAdapter();
        refreshView.setAdapter(adapter);
        pageLoading.setContentView(refreshView);
        pageLoading.showLoading();

        refreshView.setOnRefreshListener(new ClearHappyRefreshListener(this));
        refreshView.setOnLoadMoreListener(new ClearHappyLoadMoreListener(this));
        loadSubjects();
    }

    /**
     * Retry entry that sends the same request as onCreate, under the same loadingMore guard.
     */
    public void onEventErrorRefresh() {
        loadSubjects();
    }

    /**
     * Returns early while loadingMore is set; otherwise sets the flag before requesting a page.
     */
    void loadSubjects() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // issueDate is passed as it is, which is null when the extra was absent.
        ClearHappyApi.loadUserSubjects(issueDate, page, new ClearHappySubjectCallback(this));
    }

    /**
     * One row per subject with no header or footer rows, so adapter positions equal list indexes.
     */
    final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ClearHappySubjectItemView itemView = new ClearHappySubjectItemView(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ClearHappyViewHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ClearHappySubjectItemView itemView = (ClearHappySubjectItemView) holder.itemView;
            itemView.bind(subjects.get(position));
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }

    }

}
