/*
 * Paged feed of video subjects in a pull-to-refresh list. lazyLoad and pull-to-refresh reset page
 * to 1 and send a request, while load-more requests the current page; SubjectListCallback then
 * fills the shared subjects list, advances page and switches the loading view. The fragment also
 * listens on the EventBus for controllers that start playing, so that only the newest one keeps
 * playing. On destroy it unregisters and wipes the played-video record.
 */
package com.mia.miababy.module.sns.video;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.MemberMiBeanGoodsFragment;
import com.mia.miababy.module.sns.video.widget.ShortVideoMediaController;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SNSVideoFragment extends BaseFragment {
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView refreshRecyclerView;
    private LinearLayoutManager layoutManager;
    private AppBarLayout appBarLayout;
    SNSVideoAdapter adapter;
    /**
     * Next page to request; reset to 1 on first load and on refresh, and advanced by
     * SubjectListCallback after each non-empty response.
     */
    int page;
    /**
     * Set by the callback when the last response had no subjects; load-more is then ended.
     */
    boolean listEmpty;
    /**
     * Controller that most recently posted itself as playing; it is the one paused when another
     * starts.
     */
    private ShortVideoMediaController currentVideoController;
    /**
     * Backing list of the adapter; page 1 responses replace its contents in place and hand the
     * same list back to the adapter.
     */
    public ArrayList<MYSubject> subjects = new ArrayList<>();

    /**
     * Stores the channel id under the "id" argument key.
     */
    public static SNSVideoFragment newInstance(String channel_id) {
        SNSVideoFragment snsVideoFragment = new SNSVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", channel_id);
        snsVideoFragment.setArguments(bundle);
        return snsVideoFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_mygroup_video_channel;
    }

    @Override
    public final void initView(View view) {
        pageLoadingView = view.findViewById(R.id.page_view);
        refreshRecyclerView = view.findViewById(R.id.list);
        // The scroll controller receives appBarLayout as it is at this moment, so setAppBarLayout
        // must be called before the view is built if the bar is to be non-null here.
        refreshRecyclerView.getRefreshableView().addOnScrollListener(new MemberMiBeanGoodsFragment.ScrollRefreshController(this.appBarLayout, refreshRecyclerView, refreshRecyclerView.getRefreshableView()));

        pageLoadingView = view.findViewById(R.id.page_view);
        refreshRecyclerView = view.findViewById(R.id.list);
        ((PullToRefreshHeader) refreshRecyclerView.getHeaderView()).setHeaderSlogan(R.string.sns_refresh_header_text);
        layoutManager = new LinearLayoutManager(this.getActivity());
        refreshRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // The loading view starts in its loading state; SubjectListCallback later switches it to
        // content or to network error.
        pageLoadingView.setContentView(refreshRecyclerView);
        pageLoadingView.showLoading();

        adapter = new SNSVideoAdapter(subjects);
        refreshRecyclerView.setAdapter(adapter);

        refreshRecyclerView.getRefreshableView().addItemDecoration(new SNSVideoItemDecoration(this));

        // This text view becomes the adapter's no-data view, shown when the list has no subjects.
        TextView headerView = new TextView(getActivity());
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.sns_channel_subject_result_empty_text);
        adapter.setNoDataView(headerView);
        // Paired with unregister in onDestroy; onShortVideoPlay receives the controllers posted by
        // ShortVideoMediaController.startPlayback.
        EventBus.getDefault().register(this);
    }

    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void initData() {
        // Listeners are attached here, so initView must already have created the adapter and the
        // list.
        adapter.setOnLoadMoreListener(this::loadMore, refreshRecyclerView.getRefreshableView());
        refreshRecyclerView.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Uses the page already advanced by the last non-empty response, so it fetches the following
     * page.
     */
    private void loadMore() {
        this.requestSubjects();
    }

    private void onRefresh(PullToRefreshBase refreshView) {
        page = 1;
        this.requestSubjects();
    }

    /**
     * Opens the tapped subject's detail page, passing false where the reply area in
     * ShortVideoItemView passes true.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MYSubject> data = adapter.getData();
        MYSubject subject = data.get(position);
        ActivityLauncher.openSubjectDetailWithComment(this.getActivity(), false, subject.getId());
    }

    @Override
    public final void lazyLoad() {
        page = 1;
        this.requestSubjects();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows on return, so each card's setData runs again against the current
        // subject data.
        this.adapter.notifyDataSetChanged();
    }

    private void requestSubjects() {
        // A new callback for each request; it reads and updates page, subjects and the loading
        // views on this fragment.
        GroupApi.getVideoChannel(page, new SubjectListCallback(this));
    }

    @Subscribe
    public void onShortVideoPlay(ShortVideoMediaController mediaController) {
        // Pauses the previous controller only when a different one starts; a repeat post from the
        // same controller is left alone because the hash codes match. Example: row A plays, then
        // row B posts itself, so A is paused and B becomes current.
        if (currentVideoController != null) {
            if (currentVideoController.hashCode() != mediaController.hashCode()) {
                currentVideoController.pause();
            }
        }
        if (mediaController != null) {
            currentVideoController = mediaController;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing here keeps played flags from outliving this feed.
        PlayedVideoRecord.clear();
    }
}
