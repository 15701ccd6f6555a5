/*
 * Renders one post as a feed card and handles the taps on it. bindSubject copies a MYSubject into
 * the inflated child views. It chooses the title layout, image grid or video cover, goods slider
 * and material bar from the subject and from flags that the setters must set before the call.
 * onClick dispatches by view id. Praise, follow and collect start API calls whose inner callbacks
 * write the response back into the subject, or its DataCache copy, and refresh the same views. The
 * download button runs startDownload, and any other tap opens the post detail.
 */
package com.mia.miababy.module.sns.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.PosterInfo;
import com.mia.miababy.model.SubjectClickParam;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterView;
import com.mia.miababy.uiwidget.CopyPopView;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.FileDownloader;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 帖子卡片
 */
public class MYGroupCardItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set only by setShowTopShareStyle, together with showTopShare.
     */
    PosterInfo posterInfo;
    boolean showTopShare;
    MYSubject subject;
    private MYGroupCardUserInfoView userInfoView;
    private TextView titleView; // 标题
    private TextView contentView;
    private MYGroupCardItemImage cardImage;
    private FlowLayout tagFlowLayout;
    private RelativeLayout praiseLayout;
    private ImageView praiseIcon;
    private TextView commentNum;
    private TextView praiseNum;
    private View downloadSeparateLine;
    private LinearLayout materialLayout;
    private FrameLayout downLoad;
    private FrameLayout collect;
    private TextView collectText;
    private MYSlideImageView slideView;
    private TextView trialFindMore;//试用报告发现更多亲宝试用产品
    private boolean needShowTime;// 是否需要 显示 时间

    private SimpleDraweeView coverPic; // 视频封面图
    private TextView downloadText;// 分享文本
    private TextView salePropertyView;
    /**
     * Computed in bindSubject; canShare and doShare read it later to choose between the video and
     * the image path.
     */
    boolean isVideo;// 是否是视频
    private SubjectClickParam clickParam;

    /**
     * These flags are read inside bindSubject, so changing one takes effect only at the next bind.
     */
    private boolean showReputationRating = true;
    private boolean showPraise = true;
    private boolean showReputationGoods = true;
    private boolean showChoiceness = false;// 是否显示成精选
    private boolean showTopShareStyle = true;// 是否显示素材操作栏
    /**
     * True while a praise request is pending; further taps on the praise icon are ignored until
     * PraiseCallback.onStart clears it.
     */
    private boolean praiseBusy;
    /**
     * Same guard as praiseBusy for the follow button, cleared in FollowCallback.onStart.
     */
    private boolean concernBusy;
    private boolean showTitleOnly;// 是否单独显示标题

    /**
     * Returning true consumes the long press, so releasing after a copy popup does not also run
     * onClick and open the detail page.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                new CopyPopView(getContext()).show(titleView);
                return true;
            case R.id.content:
                new CopyPopView(getContext()).show(contentView);
                return true;
            default:
                return false;
        }
    }

    public void setNeedShowTime(boolean needShowTime) {
        this.needShowTime = needShowTime;
    }

    public MYGroupCardItemView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the card layout into this view and wires listeners. The card listens to itself, so
     * taps on areas not covered by a child fall through to the default branch of onClick.
     */
    public MYGroupCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_item, this);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);

        this.userInfoView = (MYGroupCardUserInfoView) this.findViewById(R.id.userInfo);
        this.userInfoView.concernButton.setOnClickListener(this);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.contentView = (TextView) this.findViewById(R.id.content);
        this.cardImage = (MYGroupCardItemImage) this.findViewById(R.id.cardImage);
        this.tagFlowLayout = (FlowLayout) this.findViewById(R.id.tagFlowLayout);
        // Tags are limited to a single row; labels that do not fit are not shown.
        this.tagFlowLayout.setMaxLines(1);
        this.praiseLayout = (RelativeLayout) this.findViewById(R.id.praiseLayout);
        this.praiseIcon = (ImageView) this.findViewById(R.id.praiseIcon);
        this.praiseIcon.setOnClickListener(this);
        this.commentNum = (TextView) this.findViewById(R.id.commentNum);
        this.praiseNum = (TextView) this.findViewById(R.id.praiseNum);
        this.downloadSeparateLine = this.findViewById(R.id.downloadSeparateLine);
        this.materialLayout = (LinearLayout) this.findViewById(R.id.materialLayout);
        this.downLoad = (FrameLayout) this.findViewById(R.id.downLoad);
        this.downLoad.setOnClickListener(this);
        this.collect = (FrameLayout) this.findViewById(R.id.collect);
        this.collect.setOnClickListener(this);
        this.collectText = (TextView) this.findViewById(R.id.collectText);

        this.slideView = (MYSlideImageView) this.findViewById(R.id.mSlideView);
        this.trialFindMore = (TextView) this.findViewById(R.id.trial_findmore_trial_product);
        this.trialFindMore.setOnClickListener(this);

        this.slideView.setIndicatorFillColor(0xFF222222);
        this.slideView.setLoopSlide(true);
        // The slide view gets a strategy bound to this card for rendering its goods pages.
        this.slideView.setStrategy(new GroupCardItemStrategy(this));
        this.setOnClickListener(this);

        videoViewContainer = (FrameLayout) this.findViewById(R.id.video_view_contenter);
        coverPic = (SimpleDraweeView) this.findViewById(R.id.cover_pic);
        downloadText = (TextView) this.findViewById(R.id.downLoad_text);
        this.titleView.setOnLongClickListener(this);
        this.contentView.setOnLongClickListener(this);
        this.titleView.setOnClickListener(this);
        this.contentView.setOnClickListener(this);
        this.salePropertyView = (TextView) this.findViewById(R.id.sale_property);

    }

    private FrameLayout videoViewContainer;

    public void setShowChoiceness(boolean isChoiceness) {
        this.showChoiceness = isChoiceness;
    }

    /**
     * Resets every part of the card from the given subject, so a recycled card shows no state from
     * a previous post except the time text when needShowTime is false.
     */
    public final void bindSubject(MYSubject subject) {
        this.subject = subject;
        this.praiseLayout.setVisibility(this.showPraise ? View.VISIBLE : View.GONE);
        this.userInfoView.bindUser(subject.user_info);
        if (this.showReputationRating && subject.item_koubei != null && !TextUtils.isEmpty(subject.item_koubei.score)) {
            this.userInfoView.setRating(subject.item_koubei.score);
        } else {
            this.userInfoView.setRating(null);
        }

        StringBuilder text = new StringBuilder(TextUtils.isEmpty(subject.text) ? "" : subject.text);
        // Unless showTitleOnly is set, the title is merged into the content. For example, title
        // "A" and text "b" give content "【A】b" limited to 5 lines, and the title view is hidden.
        if (!TextUtils.isEmpty(subject.title)) {
            if (!this.showTitleOnly) {
                this.titleView.setVisibility(View.GONE);
                this.contentView.setMaxLines(5);
                text.insert(0, "】");
                text.insert(0, subject.title);
                text.insert(0, "【");
            } else {
                this.contentView.setMaxLines(Integer.MAX_VALUE);
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(subject.title);
            }
        } else {
            this.titleView.setVisibility(View.GONE);
            this.contentView.setMaxLines(5);
        }

        // Content is hidden only when the text is empty and no title was merged into it.
        if (TextUtils.isEmpty(text)) {
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setText(text.toString());
        }

        this.setLabels(subject.group_labels);
        // A blank video_url counts as no video: "  " has length but trims to empty, so the post is
        // treated as an image post.
        this.isVideo = this.subject.video_info != null && !TextUtils.isEmpty(this.subject.video_info.video_url) && !this.subject.video_info.video_url.trim().isEmpty();
        if (!this.isVideo) {
            this.cardImage.bindUrls(subject.small_image_url);
        } else {
            this.cardImage.setVisibility(GONE);
        }
        this.userInfoView.setIsVideo(isVideo);

        this.videoViewContainer.setVisibility(this.isVideo ? VISIBLE : GONE);

        if (this.isVideo) {
            this.coverPic.setAspectRatio(this.subject.video_info.getAspectRatio());
            ImageHelper.display(this.subject.video_info.cover_image, coverPic);
        }


        // The material bar needs a plus member and a non-null small_image_url that is either
        // non-empty or belongs to a video. A video whose small_image_url is null still hides the
        // bar.
        if (UserSession.isPlusMember() && subject.small_image_url != null && (!subject.small_image_url.isEmpty() || this.isVideo)) {
            this.updateShareVisibility(true);
            this.collectText.setSelected(subject.isFollowByMe());
        } else {
            this.updateShareVisibility(false);
        }

        // With two or more goods the slider is 86dp tall with no bottom margin. A single good gets
        // 62dp and a 10dp bottom margin.
        if (this.showReputationGoods && this.subject.items != null && !this.subject.items.isEmpty()) {
            if (this.subject.items.size() > 1) {
                ((MarginLayoutParams) this.slideView.getLayoutParams()).bottomMargin = 0;
                this.slideView.getLayoutParams().height = UiUtils.dpToPx(86);
            } else {
                ((MarginLayoutParams) this.slideView.getLayoutParams()).bottomMargin = UiUtils.dpToPx(10);
                this.slideView.getLayoutParams().height = UiUtils.dpToPx(62);
            }
            this.slideView.setVisibility(View.VISIBLE);
            this.slideView.setData(this.subject.items);
        } else {
            this.slideView.setVisibility(View.GONE);
        }

        this.setPraiseIcon(subject.fancied_by_me);
        // A null count is shown as "0".
        this.praiseNum.setText(subject.fancied_count == null ? "0" : String.valueOf(subject.fancied_count));

        this.commentNum.setText(subject.comment_count == null ? "0" : String.valueOf(subject.comment_count));

        this.collectText.setText("material".equals(this.subject.type) ? "收藏素材" : "收藏帖子");
        // The trial link shows only for trial reports outside the choiceness style.
        this.trialFindMore.setVisibility(subject.is_trial_report == 1 && !this.showChoiceness ? View.VISIBLE : View.GONE);
        this.userInfoView.updateTrialIcon(subject.is_trial_report == 1, this.showChoiceness, subject.recommend_icon == 1);

        if (this.needShowTime) {
            this.userInfoView.setTimeType(this.subject.created);
        }
        // Hidden and given empty text when the subject has no sale property.
        boolean hasSale = !TextUtils.isEmpty(subject.getSaleProperty());
        this.salePropertyView.setVisibility(hasSale ? View.VISIBLE : View.GONE);
        this.salePropertyView.setText(subject.getSaleProperty());

    }

    /**
     * Moves sharing from the bottom bar to the user header. Clearing showTopShareStyle keeps
     * updateShareVisibility hiding the material bar here and in every later bindSubject. The
     * header receives a callback bound to this card.
     */
    public void setShowTopShareStyle(PosterInfo posterInfo) {
        this.posterInfo = posterInfo;
        this.showTopShare = true;
        this.showTopShareStyle = false;
        this.updateShareVisibility(false);
        this.userInfoView.setShareListener(new GroupCardUserInfoCallback(this));
    }

    /**
     * The bar shows only if both the style flag and the caller's condition are true.
     */
    private void updateShareVisibility(boolean materialAllowed) {
        boolean showLayout = this.showTopShareStyle && materialAllowed;
        this.downloadSeparateLine.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        this.materialLayout.setVisibility(showLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * A null flag is treated as not praised.
     */
    private void setPraiseIcon(Boolean flag) {
        boolean praise = flag == null ? false : flag;
        if (praise) {
            this.praiseIcon.setImageResource(R.drawable.group_card_praise);
        } else {
            this.praiseIcon.setImageResource(R.drawable.group_card_no_praise);
        }
    }

    /**
     * Reuses the TextViews already in tagFlowLayout by index and creates only the missing ones,
     * then trims the extras. For example, with 3 children and 2 labels, children 0 and 1 are
     * retitled and removeViews(2, 1) drops the third. Created views share id 100 so onClick can
     * recognise them.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            this.tagFlowLayout.removeAllViews();
            this.tagFlowLayout.setVisibility(GONE);
            return;
        }

        this.tagFlowLayout.setVisibility(VISIBLE);
        final int size = labels.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) this.tagFlowLayout.getChildAt(i);
            if (textView == null) {
                // Every tag except the first gets a 5dp left gap.
                boolean padding = i > 0;

                textView = new TextView(this.getContext());
                textView.setId(100);
                textView.setTextSize(14);
                textView.setTextColor(getTextColor());
                if (padding) {
                    textView.setPadding(UiUtils.dpToPx(5), 0, 0, 0);
                }
                textView.setOnClickListener(this);
                this.tagFlowLayout.addView(textView);
            }
            // A null label renders as "##", and its tag stays null, so clicking it does nothing.
            textView.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
            textView.setTag(labels.get(i));
        }
        this.tagFlowLayout.removeViews(size, this.tagFlowLayout.getChildCount() - size);
    }

    /**
     * The pressed entry comes first because ColorStateList uses the first matching state set. A
     * pressed view is also enabled, so in the other order the pressed colour would never show.
     */
    public static ColorStateList getTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}
        };

        int[] colorsInt = new int[]{0xFFDC0064, UiUtils.getColor(R.color.app_color)};

        return new ColorStateList(states, colorsInt);
    }

    public void setShowReputationRating(boolean visible) {
        this.showReputationRating = visible;
    }

    public void setShowPraise(boolean show) {
        this.showPraise = show;
    }

    public void setShowReputationGoods(boolean visible) {
        this.showReputationGoods = visible;
    }

    public void setShowTitleOnly(boolean showTitleOnly) {
        this.showTitleOnly = showTitleOnly;
    }

    /**
     * Checks run in a fixed order by view id; a tap that matches none opens the post detail.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.trial_findmore_trial_product) {
            ActivityLauncher.openTrialCenter(getContext());
            return;
        }
        if (v.getId() == R.id.praiseIcon) {
            // Praise taps are ignored for a subject whose status is 3.
            if (this.subject.status != null && this.subject.status == 3) {
                return;
            }
            String groupId = this.subject.id;
            // Praise and follow both send a logged-out user to login instead of calling the API.
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }
            if (!this.praiseBusy) {
                this.praiseBusy = true;
                // fancied_by_me true means the tap cancels the praise; null or false means it adds
                // one.
                if (this.subject.fancied_by_me != null && this.subject.fancied_by_me) {
                    PraiseApi.cancelPraise(groupId, new PraiseCallback(groupId));
                } else {
                    PraiseApi.praise(groupId, new PraiseCallback(groupId));
                }
            }
            return;
        }
        // Id 100 is the id given to tag views in setLabels. The MYLabel stored as the view's tag
        // opens its topic.
        if (v.getId() == 100) {
            MYLabel label = (MYLabel) v.getTag();
            if (label != null) {
                EventTracker.onEventReputationTagClick(label.getId());
                ActivityLauncher.openTopic(getContext(), label.getId());
            }
            return;
        }
        if (v.getId() == R.id.collect) {
            // The button stays disabled until CollectCallback.onStart re-enables it, which blocks
            // repeated requests.
            collect.setClickable(false);
            if (subject.isFollowByMe()) {
                GroupApi.cancelCollectSubject(subject.id, new CollectCallback());
            } else {
                EventTracker.onEventMaterialFunctionClick(3);
                GroupApi.collectSubject(subject.id, "2", new CollectCallback());
            }
            return;
        }

        if (v.getId() == R.id.downLoad) {
            this.startDownload();
            return;
        }
        if (v.getId() == R.id.concernUser) {
            // The bound subject is captured so the callback keeps using it even if the card is
            // rebound meanwhile.
            MYSubject subject = this.subject;
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }

            if (!this.concernBusy) {
                this.concernBusy = true;
                // relation_with_me of exactly 0 adds a follow; null or any other value removes it.
                if (subject.user_info.relation_with_me != null && subject.user_info.relation_with_me == 0) {
                    UserApi.addFollow(subject.user_info.id, new FollowCallback(subject));
                } else {
                    UserApi.removeFollow(subject.user_info.id, new FollowCallback(subject));
                }
            }
            return;
        }

        // Tracking is sent only when the caller supplied a click parameter; the detail page opens
        // either way.
        if (this.clickParam != null) {
            EventTracker.onEventReputationSubjectItemClick(subject.getId(), this.clickParam);
        }
        ActivityLauncher.openSubjectDetailNoShare(this.getContext(), this.subject.getId());
    }

    public void setClickParam(SubjectClickParam clickParam) {
        this.clickParam = clickParam;
    }

    /**
     * Steps run in order: content check, storage permission, network, then doShare. The permission
     * check applies only when the context is an Activity. After a permission request it returns,
     * so the user must tap again once access is granted.
     */
    final void startDownload() {
        if (!this.canShare()) {
            return;
        }

        // 检查 权限
        if (this.getContext() instanceof Activity) {
            Activity activity = (Activity) this.getContext();
            if (!PermissionUtils.hasStoragePermission()) {
                PermissionUtils.requestStoragePermission(activity);
                return;
            }
        }

        if (!DeviceInfo.isNetworkConnected()) {
            AppUtils.showToast(R.string.sns_no_network);
            return;
        }

        try {
            this.doShare();
        } catch (Exception e) {
        }
    }

    /**
     * Video posts always pass. Image posts need a non-empty small_image_url, otherwise a long
     * toast is shown.
     */
    private boolean canShare() {
        if (!this.isVideo) {
            boolean emptyImage = this.subject.small_image_url == null ||
                    this.subject.small_image_url.isEmpty();
            if (emptyImage) {
                Toast.makeText(this.getContext(), "消息不全无法进行分享", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Video posts show a dialog that a touch outside can dismiss, then download the file. Image
     * posts cast the context to BaseActivity to show the loading overlay.
     */
    private void doShare() {
        if (this.isVideo) {
            EventTracker.onEventMaterialFunctionClick(4);
            MYProgressDialog dialog = new MYProgressDialog(this.getContext());
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            downloadVideo(dialog);
            return;
        }
        EventTracker.onEventMaterialFunctionClick(1);
        ((BaseActivity) this.getContext()).showProgressLoading(this.getContext().getString(R.string.downloading), false);

        // The preload list holds every image_url, then the plus user's wechat_icon if set. Next
        // come the first good's image and brand logo, or, with no goods, the first three
        // image_urls again. Five images and no goods give 5 + 3 = 8 entries before the icon.
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (this.subject.image_url != null) {
            imageUrls.addAll(this.subject.image_url);
        }

        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().user_plus_info != null && !TextUtils.isEmpty(UserSession.getCurrentUser().user_plus_info.wechat_icon)) {
            imageUrls.add(UserSession.getCurrentUser().user_plus_info.wechat_icon);
        }


        if (this.subject.items != null && !this.subject.items.isEmpty()) {
            String url = this.subject.items.get(0).item_img;
            if (!TextUtils.isEmpty(url)) {
                imageUrls.add(url);
            }
            url = this.subject.items.get(0).brand_logo;
            if (!TextUtils.isEmpty(url)) {
                imageUrls.add(url);
            }
        } else if (this.subject.image_url != null && !this.subject.image_url.isEmpty()) {
            for (int i = 0; i < Math.min(3, this.subject.image_url.size()); i++) {
                imageUrls.add(this.subject.image_url.get(i));
            }
        }

        // The listener is bound to this card and receives the result once the images are
        // preloaded.
        PlusMaterialSharePosterView.preloadImages(imageUrls, new GroupCardShareListener(this));
    }

    // 下载视频
    private void downloadVideo(final MYProgressDialog dialog) {
        final String url = this.subject.video_info.video_mp4_url;
        FileDownloader.downloadFileWithOptions(url, FileUtils.newRandomDownloadFile(".mp4"), true, new GroupCardVideoDownloadListener(this, dialog));
    }

    /**
     * Writes the new relation into the DataCache copy of the subject if there is one, otherwise
     * into the captured subject. The header is then refreshed from the card's current subject.
     */
    public final class FollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
        MYSubject subject;

        public FollowCallback(MYSubject subject) {
            this.subject = subject;
        }


        @Override
        public final void onSuccess(BaseDTO data) {
            FollowRelationDto followData = (FollowRelationDto) data;

            // A response without content changes nothing.
            if (followData.content != null) {
                MYSubject subject = DataCache.getSubject(this.subject.getId());
                if (subject == null) {
                    subject = this.subject;
                }
                subject.user_info.relation_with_me = followData.content.relation_with_me;
                subject.user_info.relation_with_him = followData.content.relation_with_him;
                userInfoView.updateFollowState(MYGroupCardItemView.this.subject.user_info.relation_with_me, MYGroupCardItemView.this.subject.user_info.relation_with_him);
            }
        }

        @Override
        public final void onStart() {
            concernBusy = false;
        }
    }

    /**
     * On a cache miss it updates only the card's subject, icon and count from the response. On a
     * cache hit it updates the cached subject's flag, count and praiser list, then mirrors the
     * flag onto the card.
     */
    public final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
        String subjectId;

        public PraiseCallback(String subjectId) {
            this.subjectId = subjectId;
        }

        @Override
        public final void onSuccess(BaseDTO data) {
            PraiseBaseDto praiseBaseDto = (PraiseBaseDto) data;

            MYSubject groupSubject = DataCache.getSubject(this.subjectId);
            if (groupSubject == null) {
                subject.fancied_by_me = praiseBaseDto.content.fancied_by_me;
                setPraiseIcon(subject.fancied_by_me);
                praiseNum.setText(String.valueOf(praiseBaseDto.content.fancied_count));
            } else {
                groupSubject.fancied_by_me = praiseBaseDto.content.fancied_by_me;
                groupSubject.fancied_count = praiseBaseDto.content.fancied_count;
                if (groupSubject.praise_user_info == null) {
                    groupSubject.praise_user_info = new ArrayList<MYUser>();
                }
                // Praising appends the current user to the cached praiser list; cancelling removes
                // them by id.
                if (praiseBaseDto.content.fancied_by_me) {
                    groupSubject.praise_user_info.add(UserSession.getCurrentUser());
                } else {
                    removeUser(groupSubject.praise_user_info, UserSession.getUserId());
                }
                subject.fancied_by_me = groupSubject.fancied_by_me;
                setPraiseIcon(subject.fancied_by_me);
                praiseNum.setText(groupSubject.fancied_count == null ? "0" : String.valueOf(groupSubject.fancied_count));
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            praiseBusy = false;
        }

        /**
         * Removes only the first user whose id matches. The break is required because continuing
         * the for-each after remove would throw ConcurrentModificationException.
         */
        private void removeUser(ArrayList<MYUser> users, String uid) {
            for (MYUser user : users) {
                if (TextUtils.equals(user.getId(), uid)) {
                    users.remove(user);
                    break;
                }
            }
        }
    }

    /**
     * A null result or null content leaves the subject and button state unchanged. Otherwise the
     * collect count and flag are stored, with collected_by_me of 1 meaning collected, and a toast
     * chosen by state and post type is shown.
     */
    private final class CollectCallback extends ApiCallbacks.ResponseCallback {

        @Override
        public final void onData(BaseDTO data) {
            MYGroupCollectDTO result = (MYGroupCollectDTO) data;
            if (result == null || result.content == null) {
                return;
            }

            subject.collect_count = result.content.collected_count;
            subject.collected_by_me = result.content.collected_by_me == 1;
            collectText.setSelected(subject.isFollowByMe());
            if (subject.collected_by_me) {
                if ("material".equals(subject.type)) {
                    AppUtils.showToast(R.string.sns_card_follow_success);
                } else {
                    AppUtils.showToast(R.string.sns_card_follow_success_folder);
                }
            } else {
                AppUtils.showToast(R.string.sns_detail_cancelFollow_success);
            }

        }

        @Override
        public final void onStart() {
            super.onStart();
            collect.setClickable(true);
        }
    }
}
