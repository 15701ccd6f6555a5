/*
 * Shows one brand container page as a three-span grid list over a video or image background.
 * newInstance passes the navigation info in the arguments; initView reads it back, builds the list
 * with a header item at position 0 and prepares the background. lazyLoad starts the index request,
 * and the static helpers request anchor sections and append title, anchor-bar and product items to
 * the shared items list, recording each block's start in anchorPositions. updateHeaderAlpha tints
 * the mask and fades the header by how far the header has scrolled, while visibility and lifecycle
 * callbacks start and pause the video only once it is prepared.
 */
package com.mia.miababy.module.ownerbrand;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ksyun.media.player.IMediaPlayer;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.OwnerBrandApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.OwnerBrandAnchorDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OwnerBrandAnchorInfo;
import com.mia.miababy.model.OwnerBrandModuleInfo;
import com.mia.miababy.model.OwnerBrandNavigationInfo;
import com.mia.miababy.model.OwnerBrandProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.video.KSYVideoView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ClientProvider;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack()
public class OwnerBrandFragment extends BaseFragment implements IMediaPlayer.OnErrorListener, OwnerBrandAnchorView.OnAnchorChangeListener {

    /**
     * Assigned by ButterKnife.bind in initView; null before that.
     */
    RecyclerView mListView;
    FrameLayout content;
    PageLoadingView mPageLoadingView;
    KSYVideoView mVideoView;
    SimpleDraweeView mBgImage;
    View mask;

    /**
     * Renders items by position; changes to items appear only after the adapter is notified of
     * them.
     */
    ContentAdapter adapter;
    private GridLayoutManager layoutManager;
    OwnerBrandNavigationInfo navigationInfo;
    private HeaderStateListener headerListener;

    private OwnerBrandHeaderView headerView;
    /**
     * Starts with the header SectionItem added in initView; loaded sections are appended after it.
     */
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * Maps an anchor id to the list index of that anchor's block title; written by
     * addAnchorSections and read by onAnchorChange.
     */
    HashMap<String, Integer> anchorPositions = new HashMap<>();
    /**
     * -1 lies outside every alpha updateHeaderAlpha can compute, so its first call always repaints
     * the mask and header.
     */
    private int lastAlpha = -1;
    /**
     * Set by loadData before requesting, so further calls while it is true return at once.
     */
    boolean loading;

    /**
     * The navigation info travels in the arguments bundle under "info", the key initView reads, so
     * it is still available after the fragment is recreated.
     */
    public static OwnerBrandFragment newInstance(OwnerBrandNavigationInfo navigationInfo) {
        OwnerBrandFragment fragment = new OwnerBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", navigationInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.owner_brand_fragment;
    }

    @Override
    public final void initView(View view) {
        this.navigationInfo = (OwnerBrandNavigationInfo) getArguments().getSerializable("info");
        // Must run before any bound view field below is used.
        ButterKnife.bind(this, view);

        mPageLoadingView.setContentView(content);
        mPageLoadingView.showLoading();

        adapter = new ContentAdapter();

        // Three spans per row, matching the i % 3 column positions given to products in
        // addAnchorSections.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        mListView.setLayoutManager(layoutManager);
        // With clipToPadding off, rows scroll through the 15dp bottom padding, which only adds
        // space after the last row.
        mListView.setPadding(0, 0, 0, UiUtils.dpToPx(15.0F));
        mListView.setClipToPadding(false);
        mListView.addItemDecoration(new OwnerBrandItemDecoration(this));
        layoutManager.setSpanSizeLookup(new OwnerBrandSpanSizeLookup(this));
        mListView.setAdapter(adapter);

        // Position 0 maps to ViewTypeK, whose holder shows the shared headerView.
        items.add(new SectionItem(SectionItem.TYPE_HEADER));

        // Created once; the header holder reuses this same instance, and updateHeaderAlpha reads
        // its top.
        headerView = new OwnerBrandHeaderView(getActivity());
        mVideoView.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        // Without background info both layers are hidden; isVideoBackground then returns false, so
        // every video call in the fragment is skipped.
        if (navigationInfo == null || navigationInfo.background == null) {
            mVideoView.setVisibility(View.GONE);
            mBgImage.setVisibility(View.GONE);
            return;
        }
        if (navigationInfo.background.isVideo()) {
            String videoUrl;
            // HTTP sources that are not m3u8 playlists go through the client's proxy URL; m3u8
            // links and anything else, null included, reach the player unchanged.
            if (navigationInfo.background.background_video != null && navigationInfo.background.background_video.contains("http") && !navigationInfo.background.background_video.toLowerCase().endsWith("m3u8")) {
                videoUrl = ClientProvider.getClient().getProxyUrl(navigationInfo.background.background_video);
            }else{
                videoUrl = navigationInfo.background.background_video;
            }
            mVideoView.setVideoPath(videoUrl);
        }else{
            ImageHelper.display(navigationInfo.background.background_image.getUrl(), mBgImage);

        }

    }

    @Override
    public final void initData() {
        mPageLoadingView.setOnErrorRefreshClickListener(new OwnerBrandErrorRefreshListener(this));
        mVideoView.setOnCompletionListener(new OwnerBrandCompletionListener(this));
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(new OwnerBrandPreparedListener(this));
        // Playback starts muted.
        mVideoView.setMuteStart(true);

        mListView.addOnScrollListener(new OwnerBrandScrollListener(this));
    }

    final void updateHeaderAlpha() {
        if (headerView == null) {
            return;
        }
        // Pixels the header has moved up; 0 while its top sits at the list top.
        int scrollY = -headerView.getTop();
        int multiple = UiUtils.dpToPx(150.0F);
        // Mask alpha rises linearly over the first 150dp of scroll, for a video background from
        // 153 to 204, otherwise from 0 to 255, then holds. With 150dp = 450px, scrollY 225 gives
        // 153 + 51*225/450 = 153 + 25 = 178 for video and 255*225/450 = 127 for an image, integer
        // division truncating.
        int alpha = scrollY >= multiple ? (isVideoBackground() ? 204 : 255) : (isVideoBackground() ? 153 + 51 * scrollY / multiple : 255 * scrollY / multiple);
        if (headerListener != null) {
            // The listener hears true only while alpha sits at its unscrolled minimum, and it is
            // told on every call, even when alpha did not change.
            boolean bool = isVideoBackground() ? alpha == 153 : alpha == 0;
            headerListener.onHeaderStateChanged(bool);
        }
        // Skips recolouring and fading when alpha is unchanged since the last call.
        if (lastAlpha != alpha) {
            lastAlpha = alpha;
            if (navigationInfo != null && navigationInfo.background != null) {
                // Keeps the RGB of the background's custom colour, with 0 as the fallback handed
                // to parseColor, and applies the computed alpha.
                int color = AppUtils.parseColor(navigationInfo.background.customize_color, 0);
                mask.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            }
            if (headerView != null) {
                int scroll = -headerView.getTop();
                int offset = UiUtils.dpToPx(150.0F);
                // The header fades from 255 to 153 over the same 150dp; at 225 of 450px it gets
                // 255 - 102*225/450 = 204.
                int value = scroll < offset ? 255 - 102 * scroll / offset : 153;
                headerView.setAlpha(value);
            }
        }
    }

    private boolean isVideoBackground() {
        // Every video call in the fragment checks this first.
        return navigationInfo != null && navigationInfo.background != null && navigationInfo.background.isVideo();
    }

    final void loadData() {
        if (loading) return;
        loading = true;
        // Reads navigationInfo.id directly, so navigationInfo must be set before loading.
        OwnerBrandApi.getIndex(navigationInfo.id, new OwnerBrandIndexCallback(this));
    }

    @Override
    public void onAnchorChange(String title) {
        // The argument is used as a key of anchorPositions, which addAnchorSections fills with
        // anchor ids, so the listener must pass an id stored there.
        int position = anchorPositions.get(title);
        // Places the anchor's block title 110dp below the top of the list rather than at its edge.
        layoutManager.scrollToPositionWithOffset(position, UiUtils.dpToPx(110.0F));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page currently shown to the user resumes playback and refreshes the header;
        // pages that are not visible stay paused.
        if (getUserVisibleHint()) {
            playVideo();
            updateHeaderAlpha();
            if (headerView != null && headerView.isShown()) headerView.restartLogoAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) pauseVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initView; playVideo and updateHeaderAlpha cope through
        // isVideoBackground, videoPrepared and the headerView null check.
        if (isVisibleToUser) {
            playVideo();
            updateHeaderAlpha();
            if (headerView != null && headerView.isShown()) headerView.restartLogoAnimation();
        }else{
            pauseVideo();
        }
    }

    @Override
    public final void lazyLoad() {
        // Loading is deferred until the base fragment decides to call lazyLoad.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when a video background was set up.
        if (isVideoBackground()) {
            mVideoView.stopAndRelease();
        }
    }

    private void pauseVideo() {
        if (isVideoBackground() && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Not set in this class; playVideo does nothing until it is true, so a visible page starts its
     * video only after preparation.
     */
    boolean videoPrepared;
    private void playVideo() {
        if (isVideoBackground() && videoPrepared) {
            mVideoView.start();
        }
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Toast.makeText(getContext(), "视频格式不支持", Toast.LENGTH_SHORT).show();
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                break;
            default:
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    public final void setHeaderListener(HeaderStateListener headerListener) {
        this.headerListener = headerListener;
    }

    // Requests the anchor sections of this brand container
    static void loadAnchors(OwnerBrandFragment fragment) {
        // Needs navigationInfo already set; its id is sent as container_id.
        String id = fragment.navigationInfo.id;
        OwnerBrandApi.getHostWithParams("/owner/anchor/", OwnerBrandAnchorDTO.class, new OwnerBrandAnchorCallback(fragment), new BaseApi.ApiParam("container_id", id));
    }

    // Appends a title, the anchor bar and one titled block of products per anchor
    static void addAnchorSections(OwnerBrandFragment fragment, String title, ArrayList<OwnerBrandAnchorInfo> anchors) {
        // A null or empty list adds nothing, so no title or anchor bar appears.
        if (anchors != null && !anchors.isEmpty()) {
            // Order matters: a panel title, then the anchor bar, then for each anchor its title
            // followed by its products.
            SectionItem titleItem = fragment.new SectionItem(SectionItem.TYPE_PANEL);
            titleItem.title = title;
            fragment.items.add(titleItem);
            SectionItem anchorItem = fragment.new SectionItem(SectionItem.TYPE_ANCHOR);
            anchorItem.anchorList = anchors;
            fragment.items.add(anchorItem);
            for (OwnerBrandAnchorInfo info : anchors) {
                SectionItem anchorTitleItem = fragment.new SectionItem(SectionItem.TYPE_ACTIVITY);
                anchorTitleItem.title = info.navigation_title;
                anchorTitleItem.moreUrl = info.more_url;
                anchorTitleItem.id = info.id;
                fragment.items.add(anchorTitleItem);
                // Stores the index of the title just added; a repeated id keeps the later index.
                // If items held 5 entries beforehand, the panel lands at 5, the bar at 6 and the
                // first anchor title at 7.
                fragment.anchorPositions.put(info.id, fragment.items.size() - 1);
                for (int i = 0; i < info.items.size(); i++) {
                    // Products i = 0, 1, 2, 3 get columns 0, 1, 2, 0, matching the three grid
                    // spans.
                    info.items.get(i).columnPosition = i % 3;
                }
                fragment.items.addAll(info.items);
            }
        }
    }

    /**
     * Maps each entry of items to a view type from its class and type field, creates the matching
     * view with the brand colour applied where available, and binds the entry into it.
     */
    final class ContentAdapter extends RecyclerView.Adapter {
        protected final int viewTypeA = 0;
        protected final int viewTypeB = 1;
        protected final int viewTypeC = 2;
        protected final int viewTypeD = 3;
        protected final int viewTypeE = 4;
        protected final int viewTypeF = 5;

        @Override
        public final int getItemViewType(int position) {
            MYData item = items.get(position);
            if (item instanceof OwnerBrandModuleInfo) {
                OwnerBrandModuleInfo moduleInfo = (OwnerBrandModuleInfo) item;
                switch (moduleInfo.type) {
                    case 1:
                        return viewTypeB;
                    case 2:
                        return viewTypeC;
                    case 3:
                        return viewTypeD;
                    case 4:
                        return viewTypeE;
                    case 6:
                        return viewTypeF;
                    case 7:
                        return ViewTypeL;
                    default:
                        break;
                }
            }else if (item instanceof SectionItem) {
                SectionItem sectionItem = (SectionItem) item;
                switch (sectionItem.type) {
                    case SectionItem.TYPE_PANEL:
                        return ViewTypeG;
                    case SectionItem.TYPE_ACTIVITY:
                        return ViewTypeH;
                    case SectionItem.TYPE_ANCHOR:
                        return ViewTypeJ;
                    case SectionItem.TYPE_HEADER:
                        return ViewTypeK;
                    default:
                        break;
                }
            }else if (item instanceof OwnerBrandProductInfo) {
                return ViewTypeI;
            }
            return viewTypeA;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case viewTypeA:
                    // Unmapped items get an empty placeholder view; onBindViewHolder has no case
                    // for it.
                    return new OwnerBrandGridHolder(this, new View(getActivity()));
                case viewTypeB:
                    OwnerBrandBigPicProductItemView bigPicProductItemView = new OwnerBrandBigPicProductItemView(getActivity());
                    if (navigationInfo != null) {
                        bigPicProductItemView.setMainColor(navigationInfo.color_value);
                    }
                    return new OwnerBrandItemHolder2(this, bigPicProductItemView);
                case viewTypeC:
                    return new OwnerBrandListHolder(this, new OwnerBrandImageView(getActivity()));
                case viewTypeD:
                    OwnerBrandSecondKillView secondKillView = new OwnerBrandSecondKillView(getActivity());
                    if (navigationInfo != null) {
                        secondKillView.setMainColor(navigationInfo.color_value);
                    }
                    return new OwnerBrandStripHolder(this, secondKillView);
                case viewTypeE:
                    OwnerBrandProductItemView productItemView = new OwnerBrandProductItemView(getActivity());
                    if (navigationInfo != null) {
                        productItemView.setMainColor(navigationInfo.color_value);
                    }
                    return new OwnerBrandCardHolder(this, productItemView);
                case viewTypeF:
                    return new OwnerBrandRowHolder(this, new OwnerBrandCouponView(getActivity()));
                case ViewTypeG:
                    TextView textView = new TextView(getActivity());
                    textView.setMaxLines(1);
                    textView.setTextSize(20.0F);
                    textView.setTextColor(Color.WHITE);
                    textView.setPadding(UiUtils.dpToPx(15.0F), UiUtils.dpToPx(10.0F), UiUtils.dpToPx(15.0F), UiUtils.dpToPx(10.0F));
                    return new OwnerBrandPanelHolder(this, textView);
                case ViewTypeH:
                    return new OwnerBrandItemHolder(this, new OwnerBrandAnchorTitleView(getActivity()));
                case ViewTypeI:
                    OwnerBrandOutletProductItemView outletProductItemView = new OwnerBrandOutletProductItemView(getActivity());
                    if (navigationInfo != null) {
                        outletProductItemView.setMainColor(navigationInfo.color_value);
                    }
                    return new OwnerBrandCellHolder(this, outletProductItemView);
                case ViewTypeJ:
                    OwnerBrandAnchorView anchorView = new OwnerBrandAnchorView(getActivity());
                    if (navigationInfo != null) {
                        anchorView.setMainColor(navigationInfo.color_value);
                    }
                    anchorView.setOnAnchorChangeListener(OwnerBrandFragment.this);
                    return new OwnerBrandHeaderHolder(this, anchorView);
                case ViewTypeK:
                    // Reuses the single headerView instance, so the header item must appear only
                    // once in items.
                    return new OwnerBrandTileHolder(this, headerView);
                case ViewTypeL:
                    OwnerBrandDoubleColumnItemView doubleColumnItemView = new OwnerBrandDoubleColumnItemView(getActivity());
                    if (navigationInfo != null) {
                        doubleColumnItemView.setMainColor(navigationInfo.color_value);
                    }
                    return new OwnerBrandBannerHolder(this, doubleColumnItemView);
                default:
                    break;
            }
            // Any other view type also gets an empty view.
            return new OwnerBrandBlockHolder(this, new View(getActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MYData item = items.get(position);
            // Dispatches on the same type used at creation, so each cast matches the view built
            // for it.
            switch (getItemViewType(position)) {
                case viewTypeB:
                    OwnerBrandBigPicProductItemView bigPicProductItemView = (OwnerBrandBigPicProductItemView) holder.itemView;
                    OwnerBrandModuleInfo moduleInfo3 = (OwnerBrandModuleInfo) item;
                    bigPicProductItemView.bindModule(moduleInfo3);
                    break;
                case viewTypeC:
                    OwnerBrandImageView imageView = (OwnerBrandImageView) holder.itemView;
                    OwnerBrandModuleInfo imageModule = (OwnerBrandModuleInfo) item;
                    // Returns without touching the view when there is no image, so a recycled view
                    // keeps what it showed before.
                    if (imageModule.data_img == null || imageModule.data_img.img == null) {
                        return;
                    }
                    ImageHelper.loadBitmapWithCallback(imageModule.data_img.img.getUrl(), new ModuleImageLoadCallback(imageView, imageModule));
                    imageView.setTag(imageModule.data_img.more_url);
                    // modular_spacing 1 gives a 1dp divider, 2 gives 10dp, any other value hides
                    // it with height 0.
                    switch (imageModule.modular_spacing) {
                        case 1:
                            imageView.mDivider.getLayoutParams().height = UiUtils.dpToPx(1.0F);
                            break;
                        case 2:
                            imageView.mDivider.getLayoutParams().height = UiUtils.dpToPx(10.0F);
                            break;
                        default:
                            imageView.mDivider.getLayoutParams().height = 0;
                            break;
                    }
                    break;
                case viewTypeD:
                    OwnerBrandModuleInfo moduleInfo2 = (OwnerBrandModuleInfo) item;
                    ((OwnerBrandSecondKillView) holder.itemView).bindModule(moduleInfo2);
                    break;
                case viewTypeE:
                    OwnerBrandProductItemView productItemView = (OwnerBrandProductItemView) holder.itemView;
                    OwnerBrandModuleInfo moduleInfo = (OwnerBrandModuleInfo) item;
                    // Only the first entry of data is bound, so data must be non-empty for this
                    // type.
                    productItemView.bindProduct(moduleInfo.data.get(0).item_info, moduleInfo.modular_spacing);
                    break;
                case viewTypeF:
                    OwnerBrandCouponView couponView = (OwnerBrandCouponView) holder.itemView;
                    OwnerBrandModuleInfo moduleInfo4 = (OwnerBrandModuleInfo) item;
                    if (moduleInfo4.data_img == null || moduleInfo4.data_img.img == null) {
                        return;
                    }
                    // Setting the aspect ratio first lets the view size itself before the image
                    // arrives.
                    couponView.mImage.setAspectRatio(moduleInfo4.data_img.img.getAspectRatio());
                    ImageHelper.display(moduleInfo4.data_img.img.getUrl(), couponView.mImage);
                    switch (moduleInfo4.modular_spacing) {
                        case 1:
                            couponView.mDivider.getLayoutParams().height = UiUtils.dpToPx(1.0F);
                            break;
                        case 2:
                            couponView.mDivider.getLayoutParams().height = UiUtils.dpToPx(10.0F);
                            break;
                        default:
                            couponView.mDivider.getLayoutParams().height = 0;
                            break;
                    }
                    couponView.setTag(moduleInfo4.data_img.coupon_id);
                    break;
                case ViewTypeG:
                    TextView panel = (TextView) holder.itemView;
                    panel.setText(((SectionItem) item).title);
                    break;
                case ViewTypeI:
                    OwnerBrandOutletProductItemView outletProductItemView = (OwnerBrandOutletProductItemView) holder.itemView;
                    MYProductInfo productInfo = (MYProductInfo) item;
                    outletProductItemView.bindProduct(productInfo);
                    break;
                case ViewTypeH:
                    OwnerBrandAnchorTitleView titleView = (OwnerBrandAnchorTitleView) holder.itemView;
                    SectionItem sectionItem = (SectionItem) item;
                    titleView.mTitle.setText(sectionItem.title);
                    titleView.mMore.setVisibility(TextUtils.isEmpty(sectionItem.moreUrl) ? View.GONE : View.VISIBLE);
                    titleView.mMore.setTag(sectionItem.moreUrl);
                    break;
                case ViewTypeJ:
                    OwnerBrandAnchorView anchorView = (OwnerBrandAnchorView) holder.itemView;
                    SectionItem anchorItem = (SectionItem) item;
                    anchorView.setAnchors(anchorItem.anchorList);
                    break;
                case ViewTypeK:
                    // The header shows a logo only for video backgrounds; otherwise it is left
                    // unbound.
                    if (navigationInfo == null || navigationInfo.background == null || !navigationInfo.background.isVideo()) {
                        return;
                    }
                    MYImage videoBackgroundImage = navigationInfo.background.video_background_image;
                    if (videoBackgroundImage != null) {
                        // Logo width is half the image width in dp, capped to the screen width minus side margins
                        int maxWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(15.0F) * 2;
                        // A 600px-wide image gives dpToPx(300), 900px at density 3; on a 1080px
                        // screen the cap is 1080 - 90 = 990, so 900 stays, while an 800px image
                        // (1200px) is cut to 990.
                        int logoWidth = UiUtils.dpToPx(videoBackgroundImage.width / 2.0F);
                        headerView.mLogo.getLayoutParams().width = logoWidth <= maxWidth ? logoWidth : maxWidth;
                        headerView.mLogo.setAspectRatio(videoBackgroundImage.getAspectRatio());
                        ImageHelper.display(videoBackgroundImage.getUrl(), headerView.mLogo);
                    }
                    break;
                case ViewTypeL:
                    OwnerBrandDoubleColumnItemView doubleColumnItemView = (OwnerBrandDoubleColumnItemView) holder.itemView;
                    OwnerBrandModuleInfo moduleInfo5 = (OwnerBrandModuleInfo) item;
                    doubleColumnItemView.bindModule(moduleInfo5);
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * An inner class, created through fragment.new. Which fields matter depends on type: a panel
     * uses title, an activity block uses title, moreUrl and id, the anchor bar uses anchorList,
     * and the header uses none.
     */
    public final class SectionItem extends MYData {

        public static final int TYPE_PANEL = 0;
        public static final int TYPE_ACTIVITY = 1;
        public static final int TYPE_ANCHOR = 2;
        public static final int TYPE_HEADER = 3;
        public String title;
        public String moreUrl;
        public ArrayList<OwnerBrandAnchorInfo> anchorList;
        public int type;

        public SectionItem(int type) {
            this.type = type;
        }
    }

    /**
     * Numbering continues after the adapter's 0 to 5, so all twelve view types stay distinct.
     */
    private static final int ViewTypeG = 6;
    private static final int ViewTypeH = 7;
    private static final int ViewTypeI = 8;
    private static final int ViewTypeJ = 9;
    private static final int ViewTypeK = 10;
    private static final int ViewTypeL = 11;

    public interface HeaderStateListener {
        /**
         * Receives true while the header alpha is at its unscrolled minimum, false otherwise.
         */
        void onHeaderStateChanged(boolean shouldShow);
    }
}
