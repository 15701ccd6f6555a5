/*
 * Shows the signed-in user's own published subjects in a pull-to-refresh list, switching between
 * the list, a login prompt and an empty hint. initView builds the views and must run before
 * initData, which attaches refresh, load-more, scroll and login listeners to them. Pages come from
 * GroupApi.getSpaceSubjects, and page and isLoading are shared with the listener and handler
 * classes that drive paging. The fragment also registers with PublishManager so newly published
 * subjects are added, and onResume reloads from page 1 whenever the signed-in user id differs from
 * the last one seen.
 */
package com.mia.miababy.module.sns.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.module.sns.publish.draft.PublishManager;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupPublishFragment extends BaseFragment implements View.OnClickListener, PublishManager.PublishListener{

    enum ViewType {
        Content, Login, Empty;
    }

    PullToRefreshListView listView;
    SubjectListAdapter adapter;
    PageLoadingView pageLoadingView;
    private View emptyView;
    private View loginButton;
    private View loginView;

    boolean needRefresh;
    private String lastToken;
    /**
     * Subject handed in by setSubject, kept so initView can add it when the adapter is created
     * after that call.
     */
    private MYSubject subject;
    /**
     * Guards requestData against starting a second request while one is still outstanding.
     */
    boolean isLoading;
    /**
     * 1-based page of the next request; onResume resets it to 1 when the user changes.
     */
    int page = 1;

    /**
     * Content shows pageLoadingView, which wraps the list as its content view, so the list itself
     * is never toggled directly here.
     */
    final void setViewState(ViewType type) {
        switch (type) {
            case Login:
                loginView.setVisibility(View.VISIBLE);
                pageLoadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case Content:
                loginView.setVisibility(View.GONE);
                pageLoadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case Empty:
                loginView.setVisibility(View.GONE);
                pageLoadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static MYGroupPublishFragment newInstance() {
        return new MYGroupPublishFragment();
    }

    private void startLoadTask() {
        new PublishLoadTask(this).execute();
    }

    /**
     * Releases the media view of the adapter's currently active holder, if there is one; onPause
     * and onDestroy call it so playback does not outlive the visible fragment.
     */
    final void releaseResources() {
        if (adapter != null) {
            SubjectListHolder holder = adapter.getActiveHolder();
            if (holder != null)
                holder.mediaView.release();
        }
    }

    /**
     * Logged-out users get the login prompt and no request. On page 1 PublishLoadTask also runs
     * before the API call; for example, after a user change onResume sets page to 1 and both
     * start.
     */
    final void requestData() {
        if (!UserSession.isLoggedIn()) {
            setViewState(ViewType.Login);
        } else if (!isLoading) {
            isLoading = true;
            if (page == 1)
                startLoadTask();
            GroupApi.getSpaceSubjects(UserSession.getUserId(), page, new PublishResponseHandler(this));
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groups_recommend_fragment;
    }

    @Override
    public final void initView(View view) {
        // Added here and removed in onDestroy, so publish results arrive for the whole view
        // lifetime.
        PublishManager.addPublishListener(this);
        int horizontalMargin = UiUtils.dpToPx(8f);
        int topMargin = UiUtils.dpToPx(12f);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        // Load-more fires when 4 rows remain below the visible area.
        listView.setLoadMoreRemainCount(4);
        listView.setPtrEnabled(true);
        // The 8dp value is used as the vertical gap between rows; the 12dp top padding with
        // clipToPadding off lets rows scroll through the padding instead of being clipped at it.
        listView.getRefreshableView().setDividerHeight(horizontalMargin);
        listView.getRefreshableView().setPadding(0, topMargin, 0, 0);
        listView.getRefreshableView().setClipToPadding(false);
        listView.showLoadMoreLoading();

        adapter = new SubjectListAdapter(getContext());
        listView.setAdapter(adapter);
        // Covers the case where setSubject was called before the view existed.
        if(subject != null) adapter.addSubject(subject);

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();

        emptyView = view.findViewById(R.id.empty_layout);
        emptyView.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.hint_text)).setText(R.string.groups_recommend_hint2);
        loginButton = view.findViewById(R.id.login_button);

        loginView = view.findViewById(R.id.login_layout);
        loginView.setVisibility(View.GONE);
        view.findViewById(R.id.login_to_ma_yi).setOnClickListener(this);
        view.findViewById(R.id.login_or_register).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.login_tip_textview)).setText(R.string.login_publish_group_tip);
    }

    @Override
    public final void onPublishResult(boolean success, PublishDraft issue, MYSubject subject, PublishIssueInfo issueInfo) {
        // Each subject that PublishManager reports is passed to the adapter as it arrives.
        adapter.addSubject(subject);
    }

    @Override
    public final void initData() {
        // Runs after initView, since every view touched here was assigned there.
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(new PublishRefreshListener(this));
        listView.setOnLoadMoreListener(new PublishLoadMoreListener(this));
        loginButton.setOnClickListener(new PublishClickListener(this));
        listView.setOnScrollListener(new PublishScrollListener(this));
    }

    public final void setSubject(MYSubject subject) {
        this.subject = subject;
        // Once the view is built, the subject goes into the adapter at once; before that, initView
        // picks it up from the field.
        if(adapter != null) adapter.addSubject(subject);
        if(listView != null && listView.getRefreshableView() != null) {
            // Posting runs PublishPostRunnable on the UI thread after the list's pending work.
            listView.getRefreshableView().post(new PublishPostRunnable(this));
        }
    }

    @Override
    public final void lazyLoad() {
        startLoadTask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_to_ma_yi:
                // Registering first lets the login result come back through onEventLogin, which
                // calls requestData.
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLogin(getActivity());
                break;
            case R.id.login_or_register:
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLogin(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
        PublishManager.removePublishListener(this);
    }

    public void onEventErrorRefresh() {
        requestData();
    }

    public void onEventLogin() {
        requestData();
    }

    @Override
    public void onPause() {
        releaseResources();
        super.onPause();
        // Ends any pull-to-refresh indicator still showing when the fragment leaves the screen.
        listView.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        String token = UserSession.getUserId();
        // the signed-in user changed, so the cached list is stale
        boolean needRefresh = !TextUtils.equals(lastToken, token);
        // On the first resume lastToken is null, so a signed-in user gets a full reset; page,
        // adapter data and adapter state are cleared together.
        if(needRefresh) {
            page = 1;
            adapter.clearData();
            adapter.resetState();
        }
        lastToken = token;
        if (!UserSession.isLoggedIn()) {
            setViewState(ViewType.Login);
        } else {
            listView.refreshComplete();
            // Pending adapter updates and queued publishes are handled before deciding whether to
            // reload.
            adapter.refreshPending();
            PublishManager.processQueue();
            // Reloads when the adapter reports it needs to or when the user changed.
            if(adapter.needsReload() || needRefresh) {
                requestData();
            }
        }
    }
}
