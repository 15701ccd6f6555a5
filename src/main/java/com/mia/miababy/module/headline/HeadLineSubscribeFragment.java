/*
 * A channel tab of subscribed headline content, with a button that opens the subscribe screen.
 * newInstance stores the channel id and reference list in the arguments. lazyLoad reads them,
 * creates HeadLineAdapter2 and sends the first "init" request, so adapter stays null until
 * lazyLoad runs. loadData drops calls while isRequesting is set and shows the loading view only
 * over an empty list. Listener objects built with this fragment handle refresh, load-more,
 * scrolling and the response, and onPause stops any video tracked by
 * HeadLineVideoItem.currentItem.
 */
package com.mia.miababy.module.headline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class HeadLineSubscribeFragment extends BaseFragment implements View.OnClickListener{

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    HeadLineAdapter2 adapter;
    private String channelId;
    boolean isRequesting;
    int page = 1;
    private ArrayList<String> reference;
    private TextView subscribeButton;

    public static HeadLineSubscribeFragment newInstance(String channelId, ArrayList<String> ref) {
        HeadLineSubscribeFragment fragment = new HeadLineSubscribeFragment();
        Bundle args = new Bundle();
        // Bundle.getString returns its default for a null value, so a null channelId reaches
        // lazyLoad as "NO_CHANNEL".
        args.putCharSequence("CHANNEL_ID", channelId);
        args.putStringArrayList("REFERENCE", ref);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_headline_subscribe;
    }

    @Override
    public final void initView(View view) {
        subscribeButton = (TextView) view.findViewById(R.id.subscribeButton) ;
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) view.findViewById(R.id.dataList);
        listView.setPtrEnabled(true);
        // The list gets a 10dp top gap, and turning clipToPadding off lets rows scroll through
        // that gap instead of being cut at it.
        listView.getRefreshableView().setPadding(0,UiUtils.dpToPx(10.0F),0,0);
        listView.getRefreshableView().setClipToPadding(false);
        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyText(R.string.headline_no_data);
    }

    @Override
    public final void initData() {
        subscribeButton.setOnClickListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(new HeadLineSubscribeRefreshListener(this));
        listView.setOnLoadMoreListener(new HeadLineSubscribeLoadMoreListener(this));
        listView.setOnScrollListener(new HeadLineSubscribeScrollListener(this));
    }

    public void onResume() {
        // Before lazyLoad the adapter is null and nothing is requested. After lazyLoad, a list
        // that is still empty (for example after a failed or empty first load) retries "init" on
        // every resume.
        if(adapter != null && adapter.isEmpty()){
            loadData("init");
        }
        super.onResume();
    }

    public void onPause(){
        // currentItem is static, so this stops whichever video row is playing, wherever it is.
        if(HeadLineVideoItem.currentItem != null){
            HeadLineVideoItem.currentItem.stopVideo();
        }
        super.onPause();
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        channelId = bundle.getString("CHANNEL_ID", "NO_CHANNEL");
        reference = bundle.getStringArrayList("REFERENCE");
        adapter = new HeadLineAdapter2(getContext(), channelId);
        listView.setAdapter(adapter);
        loadData("init");
    }

    public void onEventErrorRefresh(){
        loadData("init");
    }

    /**
     * This needs lazyLoad to have created the adapter. The load string and the current page go
     * straight to the API, and "init" is the value passed from this class.
     */
    final void loadData(String load){
        // A second call while a request is outstanding is dropped, not queued.
        if(isRequesting){
            return;
        }
        // The full-page loading state is shown only when there are no rows, so a refresh or
        // load-more over existing content does not hide it.
        if(adapter.isEmpty()){
            pageLoadingView.showLoading();
        }
        isRequesting = true;

        HeadLineApi.getChannelContent(channelId, this.page, load, reference, new HeadLineSubscribeListener(this));

    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openHeadlineSubscribe(this.getContext());
    }
}
