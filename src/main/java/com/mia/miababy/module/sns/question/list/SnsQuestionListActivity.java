/*
 * Lists questions and answers for one item in a two-column staggered pull-to-refresh grid under a
 * header view, with a button to ask buyers. While the questions list has entries, each row is a
 * full-width question; when it is empty the grid shows one full-width empty view followed by
 * subject cards, one per column slot. Questions load by pageIndex through loadQuestions, guarded
 * by loading, and subjects load by page through loadSubjects, guarded by loadingSubjects; both
 * hand results to callbacks that receive this activity. showingHighQuality picks which loader
 * onLoadMore uses and which spacing the decoration applies.
 */
package com.mia.miababy.module.sns.question.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.AnswerApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.OrderKoubeiHigtQualityDto;
import com.mia.miababy.dto.QuestionItemQAListDto;
import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.question.QuestionHeaderItemView;
import com.mia.miababy.module.sns.question.list.item.QuestionAndAnswerItemView;
import com.mia.miababy.module.sns.question.list.item.QuestionEmptyView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SnsQuestionListActivity extends BaseActivity implements View.OnClickListener{

    // 是否正在加载
    boolean loading;
    PullToRefreshRecyclerView recyclerView;
    QuestionHeaderItemView headerView;
    TextView askBuyerButton;
    private String userItemId;
    private LinearLayout listContent;
    PageLoadingView loadingView;
    QuestionItemQAListDto listDto;
    QuestionListAdapter adapter;
    int pageIndex;
    /**
     * Reset to false by retry and refresh; while true, onLoadMore loads no more questions.
     */
    boolean refreshRequested;

    /**
     * Selects subject paging in onLoadMore and the subject spacing in SpacingItemDecoration.
     */
    boolean showingHighQuality;
    boolean loadingSubjects;
    /**
     * Subject page sent by loadSubjects, kept apart from pageIndex, which pages questions.
     */
    int page;
    boolean hasMoreSubjects;

    /**
     * The adapter reads these two lists directly; whether questions is empty decides the row
     * layout.
     */
    List<MYGroupQuestion> questions = new ArrayList<>();
    List<MYSubject> subjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_question_list_actvivty);
        this.initTitleBar();

        this.userItemId = this.getIntent().getStringExtra("item_id");
        // Without an item id nothing can be loaded, so the activity closes before any view is
        // wired.
        if (TextUtils.isEmpty(this.userItemId)) {
            this.finish();
            return;
        }

        this.askBuyerButton = (TextView) this.findViewById(R.id.question_ask_buyer);
        this.askBuyerButton.setOnClickListener(this);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        this.loadingView.showLoading();
        this.listContent = (LinearLayout) this.findViewById(R.id.question_list_content);
        this.loadingView.setContentView(this.listContent);

        this.headerView = (QuestionHeaderItemView) this.findViewById(R.id.question_header);
        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.question_ptr_recyclerview);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.recyclerView.getRefreshableView().addItemDecoration(new SpacingItemDecoration());
        this.adapter = new QuestionListAdapter();
        this.recyclerView.getRefreshableView().setAdapter(adapter);

        this.pageIndex = 0;
        loadingView.setOnErrorRefreshClickListener(() -> onErrorRetry());
        this.recyclerView.setPtrEnabled(true);
        this.recyclerView.setOnRefreshListener(ptrBase -> onRefresh(ptrBase));
        this.recyclerView.setOnLoadMoreListener(() -> onLoadMore());

        this.loadQuestions();
    }

    /**
     * Retry and pull-to-refresh both restart from page 0 and clear refreshRequested; both are
     * skipped while a question load runs.
     */
    private void onErrorRetry() {
        if (this.loading) return;
        this.refreshRequested = false;
        this.pageIndex = 0;
        this.loadQuestions();
    }

    private void onRefresh(PullToRefreshBase p) {
        if (this.loading) return;
        this.refreshRequested = false;
        this.pageIndex = 0;
        this.loadQuestions();
    }

    /**
     * In subject mode a new subject page is requested only when hasMoreSubjects is false and no
     * subject request is running; otherwise questions are paged unless a load or refresh is
     * pending.
     */
    private void onLoadMore() {
        if (showingHighQuality) {
            if (!this.hasMoreSubjects && !this.loadingSubjects) {
                this.loadSubjects();
            }
        } else {
            if (this.loading || this.refreshRequested) return;
            this.loadQuestions();
        }

    }

    private void loadQuestions() {
        if (this.loading) return;
        this.loading = true;
        // The request carries the current pageIndex; loading stays true until cleared outside this
        // method, blocking further calls.
        AnswerApi.getItemQaList(userItemId, this.pageIndex, new QuestionListCallback(this));
    }

    final void loadSubjects() {
        if (this.loadingSubjects) return;
        this.loadingSubjects = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", this.userItemId);
        params.put("page", this.page);
        // loadingSubjects stays true until cleared outside this method, so no second subject
        // request can start meanwhile.
        GroupApi.getHost("/koubei/high_quality/", OrderKoubeiHigtQualityDto.class, new HighQualityCallback(this), params);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.sns_question_and_answer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.question_ask_buyer) {
            // Asking requires a session; logged-out users are sent to login and the ask screen is
            // not opened.
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(this);
                return;
            }
            ActivityLauncher.openAskQuestion(this, this.userItemId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for request code 10030 reloads questions from page 0; if a load is
        // running, loadQuestions skips it.
        if (requestCode == 10030 && resultCode == Activity.RESULT_OK) {
            this.pageIndex = 0;
            this.loadQuestions();
        }
    }

    /**
     * Row counts and types depend on the two lists: with 3 questions there are 3 rows of type 0;
     * with no questions and 4 subjects there are 5 rows, the empty view at 0 and subjects 0 to 3
     * at positions 1 to 4.
     */
    final class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes question and empty rows cover both columns; subject cards get no
            // such params and fill one column.
            layoutParams.setFullSpan(true);
            View view;
            switch (viewType) {
                case 0:
                    view = new QuestionAndAnswerItemView(SnsQuestionListActivity.this);
                    view.setLayoutParams(layoutParams);
                    return new HeaderViewHolder(this, view);
                case 1:
                    view = new QuestionEmptyView(SnsQuestionListActivity.this);
                    view.setLayoutParams(layoutParams);
                    ((QuestionEmptyView) view).setItem_id(SnsQuestionListActivity.this.userItemId);
                    return new FooterViewHolder(this, view);
                default:
                    view = new CategoryMiYaItemView(SnsQuestionListActivity.this);
                    return new ContentViewHolder(this, view);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    QuestionAndAnswerItemView questionView = (QuestionAndAnswerItemView) holder.itemView;
                    questionView.setData(questions.get(position));
                    break;
                case 1: {
                    QuestionEmptyView emptyView = (QuestionEmptyView) holder.itemView;
                    // The buyer-said part shows only when subjects exist.
                    emptyView.setBuyerSaidVisible(!subjects.isEmpty());
                } break;
                case 2: {
                    CategoryMiYaItemView subjectView = (CategoryMiYaItemView) holder.itemView;
                    // Position 0 is the empty view, so subject indexes are shifted down by one.
                    subjectView.bindSubject(subjects.get(position - 1));
                } break;
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // Questions take precedence: once any question exists, subjects are not shown.
            if (questions.isEmpty()) {
                return position == 0 ? 1 : 2;
            }
            return 0;
        }

        @Override
        public final int getItemCount() {
            return questions.isEmpty() ? subjects.size() + 1 : questions.size();
        }
    }


    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel values are computed once per decoration instance; innerSpacing is half the edge,
         * rounded down, e.g. a 30 px edge gives 15 px.
         */
        int edgeSpacing = UiUtils.dipToPx(10.0F);
        int bottomSpacing = UiUtils.dipToPx(78.0F);
        int innerSpacing = edgeSpacing / 2;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Subject mode: the first row touches the edges, and each card gets innerSpacing on
            // all sides, so neighbouring cards sit two innerSpacings apart.
            if (showingHighQuality) {
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    int spacing = this.innerSpacing;
                    outRect.set(spacing, spacing, spacing, spacing);
                }
            } else {
                if (position == 0) {
                    // First question row: with a 30 px edge it gets 30 left and right, 45 top and
                    // 30 bottom.
                    outRect.set(this.edgeSpacing, this.edgeSpacing* 3 / 2, this.edgeSpacing, this.edgeSpacing);
                } else if (position == questions.size() - 1) {
                    outRect.set(this.edgeSpacing, 0, this.edgeSpacing, bottomSpacing);

                } else {
                    outRect.set(this.edgeSpacing, 0, this.edgeSpacing, this.edgeSpacing);
                }
            }
        }
    }
}
