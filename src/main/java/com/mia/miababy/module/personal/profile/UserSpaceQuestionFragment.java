/*
 * Paged list of the questions a user asked, shown in a pull-to-refresh recycler behind a
 * PageLoadingView. newInstance puts the user id in the arguments and initView reads it, then wires
 * the adapter, layout manager and load-more listener. lazyLoad and the error refresh both request
 * pageNum through loadPage, which drops calls while a request is outstanding and hands its
 * callback this fragment and the page number. The adapter renders from the shared questions list,
 * drawing non-question entries as an empty placeholder.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.AnswerApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class UserSpaceQuestionFragment extends BaseFragment {

    private String userId;
    private PullToRefreshRecyclerView recyclerView;
    QuestionAdapter adapter;
    /**
     * Package-private, like the fields below, so the helpers built with this fragment can reach
     * them; paging starts at 1.
     */
    int pageNum = 1;
    /**
     * Set by loadPage before a request; any loadPage call while it is true is dropped.
     */
    boolean loading;
    boolean loaded;
    ArrayList<MYData> questions = new ArrayList<>();
    PageLoadingView pageLoadingView;

    public static UserSpaceQuestionFragment newInstance(String userId) {
        UserSpaceQuestionFragment fragment = new UserSpaceQuestionFragment();
        Bundle bundle = new Bundle();
        // The key must match the getString call in initView.
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.personal_user_space_comment_fragment;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView(View rootView) {
        // getArguments is dereferenced directly, so the fragment must be built with newInstance.
        this.userId = this.getArguments().getString("userId");

        this.recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        this.adapter = new QuestionAdapter();
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.getRefreshableView().setLayoutManager(new QuestionLayoutManager(this, this.getActivity()));
        this.recyclerView.setOnLoadMoreListener(new QuestionLoadMoreListener(this));


        pageLoadingView = (PageLoadingView)rootView.findViewById(R.id.page_view);
        // The loading view wraps the recycler and shows its loading state until told otherwise.
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
        this.recyclerView.setPadding(0, 0, 0 , UiUtils.dpToPx(8));
        // With clipToPadding off, items scroll through the 8dp bottom padding instead of being cut
        // at it.
        this.recyclerView.setClipToPadding(false);
    }

    /**
     * Retries the current pageNum, not page 1.
     */
    public void onEventErrorRefresh() {
        this.loadPage(this.pageNum);
    }

    @Override
    public final void lazyLoad() {
        this.loadPage(this.pageNum);
    }

    /**
     * The parameter shadows the field; the field is not changed here, and the requested page
     * travels to the callback instead.
     */
    public final void loadPage(int pageNum) {
        if (this.loading) {
            return;
        }

        this.loading = true;
        AnswerApi.getMyQuestions(this.userId, pageNum, new QuestionListCallback(this, pageNum));
    }

    final class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int questionType = 0;
        private final int emptyType = 1;

        @Override
        public int getItemViewType(int position) {
            // Any entry that is not a MYGroupQuestion is rendered as the empty row.
            if (questions.get(position) instanceof MYGroupQuestion) {
                return questionType;
            }
            return emptyType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case questionType:
                    return new QuestionHeaderHolder(this, new UserSpacequestionItem(getActivity()));
                case emptyType:
                    UserSpaceEmptyItemView itemView = new UserSpaceEmptyItemView(parent.getContext());
                    // Question-specific text and icon replace the placeholder's default caption.
                    itemView.setEmptyContent(R.string.personal_user_space_questions_empty, R.drawable.sns_question_empty_tip_icon);
                    return new QuestionItemHolder(this, itemView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only question rows need data; empty rows are fully set up when created.
            int type = this.getItemViewType(position);
            if (type == questionType) {
                UserSpacequestionItem itemView = (UserSpacequestionItem) holder.itemView;
                itemView.setData((MYGroupQuestion)questions.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // The list is created at declaration, so this check matters only if it is reassigned
            // to null.
            if (questions != null) {
                return questions.size();
            }
            return 0;
        }
    }

}
