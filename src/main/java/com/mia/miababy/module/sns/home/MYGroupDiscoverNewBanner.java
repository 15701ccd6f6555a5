/*
 * A container for two banner strips, selected topics and hot topics, which stays hidden until
 * content is set. loadBanners requests "/group/find_index/" with an is_plus flag of 1 or 0, and
 * the response goes to DiscoverBannerCallback. The requestListener field holds the party to notify
 * of the result. Arrow clicks from either strip open the header URL.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GroupFindIndexDto;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;

public class MYGroupDiscoverNewBanner extends LinearLayout implements MYGroupDiscoverBannerItem.ArrowClickListener {

    MYGroupDiscoverBannerItem selectedTopics, hotTopic;
    boolean requesting;
    BannerRequestListener requestListener;

    /**
     * needRefresh is a one-shot override of the skip check. lastPlusState is -1 before any
     * request, then 1 for a plus member and 0 otherwise.
     */
    private boolean needRefresh;
    private int lastPlusState = -1;

    public MYGroupDiscoverNewBanner(Context context) {
        super(context);
        this.initViews();
    }

    public MYGroupDiscoverNewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public MYGroupDiscoverNewBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        this.setOrientation(VERTICAL);
        this.setVisibility(GONE);

        this.inflate(this.getContext(), R.layout.mygroup_discover_newbanner, this);
        this.selectedTopics = (MYGroupDiscoverBannerItem)this.findViewById(R.id.mygroup_selected_topics);
        this.hotTopic = (MYGroupDiscoverBannerItem)this.findViewById(R.id.mygroup_hot_topic);
        this.selectedTopics.setArrowClickListenter(this);
        this.hotTopic.setArrowClickListenter(this);
    }

    public final void loadBanners() {
        // A call made while a request is in flight is dropped, even a forced one, and its
        // needRefresh flag stays set for the next call.
        if (this.requesting) return;

        // skip the request while shown and the plus state is unchanged, unless a refresh is forced
        if (!this.needRefresh && this.getVisibility() == VISIBLE && this.lastPlusState != -1 && UserSession.isPlusMember() == (this.lastPlusState == 1)) {
            return;
        }

        this.requesting = true;
        // The forced refresh is used up by this request.
        if (this.needRefresh) {
            this.needRefresh = false;
        }
        // The state is recorded before the request, so the next call compares against the state
        // this request was made with. Example: sent with 1, and the user is still plus on the next
        // resume, so that call is skipped.
        this.lastPlusState = UserSession.isPlusMember() ? 1 : 0;

        final int plusState = this.lastPlusState;
        DiscoverBannerCallback callback = new DiscoverBannerCallback(this);

        HashMap<String, Object> params = new HashMap<>();
        params.put("is_plus", plusState);
        GroupApi.getGroup("/group/find_index/", GroupFindIndexDto.class, callback, params);
    }

    public void setNeedRefresh(boolean need) {
        this.needRefresh = need;
    }

    /**
     * Both strips share this handler, so either arrow opens its URL the same way.
     */
    @Override
    public final void onArrowClick(String url) {
        ActivityLauncher.openUrl(this.getContext(), url);
    }

    public interface BannerRequestListener {
        void onBannerRequestResult(boolean success);
    }

    public void setOnBannerRequestSuccessListener(BannerRequestListener l) {
        this.requestListener = l;
    }
}
