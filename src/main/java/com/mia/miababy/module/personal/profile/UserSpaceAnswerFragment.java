/*
 * Lists one user's answers page by page in a pull-to-refresh RecyclerView. lazyLoad and the error
 * view's retry both call loadPage with pageIndex, and AnswerApi.getMyAnswers passes the result to
 * AnswerListCallback along with the requested page. AnswerLoadMoreListener and AnswerLayoutManager
 * also receive this fragment. AnswerAdapter draws dataList: SnsAnswerItemInfo entries become
 * answer rows, and any other entry becomes the empty placeholder.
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
import com.mia.miababy.model.SnsAnswerItemInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class UserSpaceAnswerFragment extends BaseFragment {
    PageLoadingView pageLoadingView;
    private String userId;
    private PullToRefreshRecyclerView recyclerView;

    AnswerAdapter adapter;

    /**
     * Page to request, starting at 1; this class only reads it.
     */
    int pageIndex = 1;
    ArrayList<MYData> dataList = new ArrayList<>();
    boolean loading;
    boolean loaded;

    /**
     * Create the fragment through this factory, because initView reads userId from these
     * arguments.
     */
    public static UserSpaceAnswerFragment newInstance(String userId) {
        UserSpaceAnswerFragment fragment = new UserSpaceAnswerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        Bundle arguments = this.getArguments();
        userId = arguments.getString("userId");

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new AnswerAdapter();
        recyclerView.setAdapter(adapter);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        refreshableView.setLayoutManager(new AnswerLayoutManager(UserSpaceAnswerFragment.this, getActivity()));
        recyclerView.setOnLoadMoreListener(new AnswerLoadMoreListener(this));

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.subscribeRefreshEvent(UserSpaceAnswerFragment.this);
        pageLoadingView.showLoading();

        // An 8dp bottom padding with clipping turned off lets the last rows scroll through the
        // padding rather than being cut at its edge.
        recyclerView.setPadding(0, 0, 0, UiUtils.dpToPx(8f));
        recyclerView.setClipToPadding(false);
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.personal_user_space_comment_fragment;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void lazyLoad() {
        // The first request is made here, not in the empty initData.
        loadPage(pageIndex);
    }

    public void onEventErrorRefresh() {
        loadPage(pageIndex);
    }

    public final void loadPage(int page) {
        // A call made while a request is pending is dropped, even if it asks for a different page.
        if(loading){
            return;
        }
        loading = true;
        AnswerApi.getMyAnswers(userId,page, new AnswerListCallback(this, page));
    }
    final class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int typeItem = 0;
        private final int typeEmpty = 1;

        @Override
        public int getItemViewType(int position) {
            // Any entry that is not an answer selects the placeholder type.
            Object obj = dataList.get(position);
            if (obj instanceof SnsAnswerItemInfo) {
                return typeItem;
            }
            return typeEmpty;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder temp = null;
            switch (viewType) {
                case typeItem: {
                     // Answer rows are UserSpacequestionItem views; the placeholder shows the
                     // answers-empty text and icon.
                     temp = new AnswerViewHolder(UserSpaceAnswerFragment.AnswerAdapter.this, new UserSpacequestionItem(getActivity()));
                }
                break;
                case typeEmpty: {
                    view = new UserSpaceEmptyItemView(parent.getContext());
                    ((UserSpaceEmptyItemView) view).setEmptyContent(R.string.personal_user_space_answers_empty,
                            R.drawable.sns_question_empty_tip_icon);
                    temp = new AnswerViewHolderAlt(UserSpaceAnswerFragment.AnswerAdapter.this,view);
                }
                break;
            }
            return temp;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only answer rows need binding, because the placeholder content is fixed when it is
            // created.
            switch (getItemViewType(position)) {
                case typeItem:
                    ((UserSpacequestionItem) holder.itemView).setData((SnsAnswerItemInfo) dataList.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            if (dataList != null) {
                return dataList.size();
            }
            return 0;
        }
    }
}
