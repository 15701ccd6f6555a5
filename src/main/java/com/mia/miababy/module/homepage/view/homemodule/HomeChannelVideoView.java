/*
 * Shows a titled, horizontally scrolling strip of video cards. setData stores the card list and
 * link URL, scrolls back to the start and refreshes the adapter. The adapter binds each item from
 * the list, wrapping positions with modulo so two or more cards scroll without end. The item bound
 * at position 0 receives the one shared video view and starts its card's video. Tapping the title
 * row opens the stored URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeChannelVideoModel;
import com.mia.miababy.uiwidget.video.KSYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ClientProvider;
import com.mia.miababy.utils.SnapToItemHelper;

import java.util.ArrayList;

public class HomeChannelVideoView extends LinearLayout implements View.OnClickListener {

    TextView mTitleView;
    RelativeLayout mTitleLayout;
    RecyclerView mRecyclerView;

    /**
     * Opened by onClick; it is set in setData and ignored when null or empty.
     */
    private String url;

    private ArrayList<HomeChannelVideoModel.CardInfo> cardList;

    LinearLayoutManager layoutManager;
    private ChannelVideoAdapter adapter;
    /**
     * Created once in the constructor and shared: onBindViewHolder attaches it to the item at
     * position 0, and playVideo starts it.
     */
    KSYVideoView videoView;
    HomeChannelVideoItemView currentItemView;
    public HomeChannelVideoView(Context context) {
        this(context, null);
    }

    public HomeChannelVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeChannelVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.home_channel_video_view, this);

        // Must follow inflate, so that mTitleView, mTitleLayout and mRecyclerView can be found and
        // filled before the lines below use them.
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new ChannelVideoAdapter();
        mRecyclerView.setAdapter(adapter);

        mTitleLayout.setOnClickListener(this);

        videoView = KSYVideoView.create();
        SnapToItemHelper snapHelper = new SnapToItemHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        // The snap helper is attached to the list and also handed to the scroll listener together
        // with this view.
        mRecyclerView.addOnScrollListener(new VideoScrollListener(this, snapHelper));
    }

    final class ChannelVideoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(this, new HomeChannelVideoItemView((getContext())));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeChannelVideoItemView itemView = (HomeChannelVideoItemView) holder.itemView;

            // Modulo maps the huge virtual range onto the real list: with 3 cards, position 7
            // shows card 7 % 3 = 1. getItemCount is 0 for an empty list, so no division by zero
            // occurs here.
            HomeChannelVideoModel.CardInfo cardInfo = cardList.get(position % cardList.size());
            itemView.setData(cardInfo);
            // The card is stored as the tag, so anything that holds only the item view can reach
            // its card.
            itemView.setTag(cardInfo);

            // The video is attached and started only for position 0, and this happens again each
            // time position 0 is rebound.
            if (position == 0) {
                currentItemView = itemView;
                itemView.attachVideo(videoView);
                playVideo(cardInfo);
            }
        }

        @Override
        public int getItemCount() {
            if (cardList == null || cardList.isEmpty()) return 0;
            // One card gives a single item with no wrapping; two or more give Integer.MAX_VALUE
            // items.
            if (cardList.size() < 2) return 1;
            // 多于一个时无限循环滚动
            return Integer.MAX_VALUE;
        }
    }

    public final void playVideo(HomeChannelVideoModel.CardInfo card) {
        if (videoView != null && card != null) {

            // The card's video URL is passed through the client's proxy before playback.
            String url = ClientProvider.getClient().getProxyUrl(card.video_url);

            videoView.startPlay(url);
        }
    }

    public void setData(HomeChannelVideoModel data) {
        // A null model leaves the previous cards, title and URL untouched.
        if (data == null) return;

        this.url = data.url;

        mTitleView.setText(data.title);

        this.cardList = data.card_list;

        // Scrolling to 0 first means the refresh starts from position 0, which attaches the video
        // to the first card and plays it.
        layoutManager.scrollToPosition(0);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(getContext(), url);
        }
    }
}
