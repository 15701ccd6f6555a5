/*
 * Lists the current user's published group subjects in a pull-to-refresh list by merging locally
 * queued subjects from PublishQueueManager with pages fetched from GroupApi. requestData shows the
 * login prompt when logged out; otherwise it reloads the local queue on page 1 and fetches page
 * mPage. showView keeps exactly one of the content, login and empty views visible. onResume
 * compares the stored user id with the current one and resets paging and the adapter when they
 * differ. The fragment registers as a publish-queue listener in findViews and unregisters in
 * onDestroy, and queue changes and newly posted subjects are pushed straight into the adapter.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.GroupPublishAdapter;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishQueueItem;
import com.mia.miababy.api.ResponseHandler;
import com.mia.miababy.api.UserManager;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.MYSubject;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.GroupUtils;
import com.mia.miababy.util.NavigationUtils;
import com.mia.miababy.util.PublishQueueListener;
import com.mia.miababy.util.PublishQueueManager;

import java.util.ArrayList;

public class MYGroupPublishFragment extends BaseFragment implements View.OnClickListener, PublishQueueListener {
    enum ViewType {
        Content, Login, Empty
    }

    PullToRefreshListView mListView;
    PageLoadingView mPageLoadingView;
    GroupPublishAdapter mAdapter;

    private View mGoToRecommend;
    private View noLoginView;
    private View mEmptyView;
    private String currentUserId;

    /**
     * Next server page to request, starting at 1; reset to 1 on pull-to-refresh and on a user
     * change, and advanced only after a non-empty page.
     */
    int mPage = 1;
    /**
     * Load-more fires when this many rows remain below the visible part of the list.
     */
    private static final int mReloadNumber = 4;
    /**
     * Total subject count from the last successful response; load-more requests another page only
     * while it exceeds the adapter's row count.
     */
    int total;

    public static MYGroupPublishFragment newInstance() {
        return new MYGroupPublishFragment();
    }

    final void requestData() {
        if (!UserManager.isLogin()) {
            showView(ViewType.Login);
            return;
        }

        // The first page also reloads the local publish queue, so pending subjects appear next to
        // fresh server data.
        if (mPage == 1) {
            this.getLocalMySubject();
        }

        GroupApi.getPublishedSubjects(UserManager.getUserId(), mPage,
                new ResponseHandler<SubjectListDTO>() {
                    @Override
                    public void onNetworkFailure(
                            VolleyError error) {
                        // With nothing shown yet, the failure takes over the whole page as a
                        // network-error view; otherwise the base handler's default handling
                        // applies.
                        if (mAdapter.isEmpty()) {
                            mPageLoadingView.showNetworkError();
                        } else {
                            super.onNetworkFailure(error);
                        }
                    }

                    @Override
                    public void onRequestError(BaseDTO baseDTO) {
                        if (mAdapter.isEmpty()) {
                            mPageLoadingView.showNetworkError();
                        } else {
                            super.onRequestError(baseDTO);
                        }
                    }

                    @Override
                    public void onRequestFinish() {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onRequestSuccess(BaseDTO baseDTO) {
                        mPageLoadingView.showContent();
                        SubjectListDTO dto = (SubjectListDTO) baseDTO;

                        total = dto.getSubjectTotal();

                        // Clearing on page 1 makes a refresh replace the list, while later pages
                        // append to it.
                        if (mPage == 1) {
                            mAdapter.clearSubjects();
                        }

                        if (dto.getSubjects() != null && !dto.getSubjects().isEmpty()) {
                            mAdapter.addSubjects(dto.getSubjects());
                            // An empty page leaves mPage unchanged, so the next load-more asks for
                            // the same page again.
                            ++mPage;
                        }
                        if (mAdapter.isEmpty())
                            showView(ViewType.Empty);
                        else
                            showView(ViewType.Content);
                    }
                });

    }

    final void showView(ViewType type) {
        switch (type) {
            case Content:
                noLoginView.setVisibility(View.GONE);
                // The content case shows the loading view, which wraps the list through
                // setContentView in findViews.
                mPageLoadingView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                break;

            case Login:
                noLoginView.setVisibility(View.VISIBLE);
                mPageLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                break;

            case Empty:
                noLoginView.setVisibility(View.GONE);
                mPageLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.mygroup_mine_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublishQueueManager.removeListener(this);
    }

    @Override
    public void findViews(View view) {
        // Paired with removeListener in onDestroy; without it the queue manager would keep calling
        // a destroyed fragment.
        PublishQueueManager.addListener(this);

        final int dividerHeight = UiUtils.dpToPx(8);
        final int paddingTop = UiUtils.dpToPx(12);
        mListView = (PullToRefreshListView) view.findViewById(R.id.pageListView);
        mListView.setLoadMoreRemainCount(MYGroupPublishFragment.mReloadNumber);
        mListView.setPtrEnabled(true);
        mListView.getRefreshableView().setDividerHeight(dividerHeight);
        mListView.getRefreshableView().setPadding(0, paddingTop, 0, 0);
        // With clipping off, rows scroll through the 12 dp top padding instead of being cut off at
        // it.
        mListView.getRefreshableView().setClipToPadding(false);
        mAdapter = new GroupPublishAdapter(getContext());
        mListView.setAdapter(mAdapter);

        // onPostSubject can run before the views exist; the stored subject is replayed into the
        // new adapter here.
        if (publishMinor != null) {
            mAdapter.updateSubject(publishMinor);
        }

        mPageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
        mPageLoadingView.setContentView(mListView);
        // The loading state stays until a server response or the local queue load switches views.
        mPageLoadingView.showLoading();

        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.empty_text);
        textView.setText(R.string.mygroup_mine_empty);

        mGoToRecommend = view.findViewById(R.id.empty_button);

        //未登录状态
        noLoginView = view.findViewById(R.id.no_login_view);
        noLoginView.setVisibility(View.GONE);

        view.findViewById(R.id.mygroup_mine_login).setOnClickListener(this);
        view.findViewById(R.id.mygroup_mine_register).setOnClickListener(this);
        TextView mygroup_mine_hint = (TextView) view.findViewById(R.id.mygroup_mine_hint);
        mygroup_mine_hint.setText(R.string.mygroup_mine_hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mygroup_mine_login:
                // The fragment is recorded as the login requester before the login or register
                // screen opens, in both branches.
                GroupUtils.setLoginRequester(this);
                NavigationUtils.openLogin((Context) this.getActivity());
                break;

            case R.id.mygroup_mine_register:
                GroupUtils.setLoginRequester(this);
                NavigationUtils.openRegister(this.getActivity());
                break;

            default:
                break;
        }
    }

    @Override
    public void process() {
        // Loads only the local queue here; server data is fetched from onResume and from the
        // refresh and load-more listeners.
        this.getLocalMySubject();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.subscribeRefreshEvent(this);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // A pull-to-refresh starts again from page 1; the success handler then clears the
                // old rows.
                mPage = 1;
                requestData();
            }
        });

        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: total 25 with 20 rows requests another page; with 25 rows nothing is
                // requested.
                if (total > mAdapter.getCount()) {
                    requestData();
                }
            }
        });

        mGoToRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                GroupUtils.showRecommendTab();
            }
        });
    }

    /**
     * Both handlers re-request at the current mPage without resetting it.
     */
    public void onEventLogin() {
        requestData();
    }

    public void onEventErrorRefresh() {
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentUserId = UserManager.getUserId();
        // TextUtils.equals accepts nulls; on the first resume the stored id is null, so a
        // logged-in user counts as changed and triggers a reload.
        boolean userChanged = !TextUtils.equals(this.currentUserId, currentUserId);
        if (userChanged) {
            mPage = 1;
            mAdapter.clearSubjects();
            mAdapter.clearLocalSubjects();
        }
        this.currentUserId = currentUserId;

        if (!UserManager.isLogin()) {
            showView(ViewType.Login);
        } else {
            mListView.refreshComplete();
            mAdapter.refresh();
            PublishQueueManager.syncQueue();
            // The server is asked again only when the adapter reports it needs a refresh or the
            // user changed; otherwise the cached rows stay.
            if (mAdapter.needRefresh() || userChanged) {

                requestData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh indicator so it does not stay spinning while the fragment is
        // paused.
        mListView.refreshComplete();
    }

    /**
     * Reads the publish queue in the background and builds the subject list on the main thread,
     * then chooses the empty or content view; a null queue leaves the views unchanged.
     */
    private void getLocalMySubject() {
        AsyncTask<Object, Void, ArrayList<PublishQueueItem>> task =
                new AsyncTask<Object, Void, ArrayList<PublishQueueItem>>() {
                    @Override
                    protected ArrayList<PublishQueueItem> doInBackground(Object... objects) {
                        return PublishQueueManager.getQueue();
                    }

                    @Override
                    protected void onPostExecute(ArrayList<PublishQueueItem> publishedList) {
                        if (publishedList != null) {
                            ArrayList<MYSubject> subjectList = new ArrayList<MYSubject>();
                            for (PublishQueueItem subject : publishedList) {
                                subjectList.add(subject.getSubject());
                            }

                            mAdapter.setLocalSubjects(subjectList);
                            if (mAdapter.isEmpty())
                                showView(ViewType.Empty);
                            else
                                showView(ViewType.Content);
                        }
                    }
                };
        task.execute();
    }

    private MYSubject publishMinor;

    /**
     * Keeps the subject for later replay, updates the adapter if it exists, then scrolls to the
     * top once the list has processed pending layout; the null checks allow calls before
     * findViews.
     */
    public void onPostSubject(MYSubject subject) {
        this.publishMinor = subject;
        if (mAdapter != null)
            mAdapter.updateSubject(subject);
        if (mListView == null || mListView.getRefreshableView() == null)
            return;
        mListView.getRefreshableView().post(new Runnable() {
            @Override
            public void run() {
                mListView.getRefreshableView().setSelection(0);
            }
        });
    }

    @Override
    public void subjectPublishQueueChanged(MYSubject subject) {
        mAdapter.updateSubject(subject);
    }
}
