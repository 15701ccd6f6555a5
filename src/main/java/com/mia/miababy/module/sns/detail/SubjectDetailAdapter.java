/*
 * Feeds a ListView one flat list of mixed rows for a subject detail page: images or a column
 * header and article, then recommendations, then expert and user comment sections. The constructor
 * fills the leading rows from subjectType, and setComments appends the comment sections.
 * getItemViewType maps each row's class to one of twelve layouts, which getView builds, recycles
 * and binds. The package's listeners and callbacks read and change items, expertComments,
 * listener, context and webView directly. setWebView must run before any article row is drawn, and
 * deleteComment expects context to be a CardDetailsActivity.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.CardDetailsTitle;
import com.mia.miababy.model.ColumnUserInfoData;
import com.mia.miababy.model.ColumnWebData;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.MYUserLevel;
import com.mia.miababy.model.RecommendSubjectData;
import com.mia.miababy.module.headline.HeadLineColumnCoverItem;
import com.mia.miababy.module.sns.column.ColumnSubscribeExpertInfoView;
import com.mia.miababy.module.sns.home.BigPicItemHolder;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.List;

public final class SubjectDetailAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * One WebView instance serves as the row view for every article row, and
     * ProgressWebChromeClient resizes it while it loads.
     */
    WebView webView;

    /**
     * In the constructor, 0 selects the image layout and 1 the column layout. The value is also
     * passed to the relation row's bind.
     */
    private int subjectType;
    private MYSubject subject;
    /**
     * Rows in display order; the index in this list is the ListView position, and each entry's
     * class picks its view type.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    Context context;
    OnCommentClickListener listener;
    private String statSource;
    private String statPage;
    private ArrayList<MYImage> imageItems = new ArrayList<MYImage>();
    /**
     * This is the same list object passed to setComments. CommentRefreshCallback clears and
     * refills it in place, so the caller's list changes too.
     */
    ArrayList<MYComment> expertComments;
    /**
     * Used only as a null gate in removeComment; removed user comments are not taken out of it.
     */
    private ArrayList<MYComment> userComments;
    /**
     * Starts at the subject's comment_count and drops by one for each removed comment that is
     * found in items.
     */
    public int commentCount;
    /**
     * The total given to setComments. Above 3 it shows the look-more title and lets onClick
     * request that many comments.
     */
    private int commentTotal;
    /**
     * Index of the first comment section header, or -1 when setComments added no section.
     */
    private int commentSectionIndex = -1;

    public SubjectDetailAdapter(Context context, MYSubject subject, OnCommentClickListener onCommentClickListener, int subjectType, String subjectViewType) {
        this.context = context;
        this.subject = subject;
        this.subjectType = subjectType;
        // Any other subjectType value adds no leading rows.
        switch (subjectType) {
            case 0: // 普通类型的subject
                // Each image becomes its own row. One MYUserBoughtRecord row follows, which
                // renders the relation bar with the comment button.
                if (subject.image_infos != null && !subject.image_infos.isEmpty()) {
                    imageItems.addAll(subject.image_infos);
                }

                items.addAll(this.imageItems);
                items.add(new MYUserBoughtRecord());

                //添加底部推荐
                if ("headline_video".equals(subjectViewType)) {
                    // Here recommendations appear only for headline_video subjects; other ordinary
                    // subjects end after the relation row.
                    addRecommendItems(subjectViewType);
                }
                break;

            case 1: // 专业号的subject
                if (this.subject != null && this.subject != null) {
                    if (this.subject.user_info != null) {
                        ColumnUserInfoData userInfoItem = new ColumnUserInfoData();
                        // Type 1 maps to view type 10, the expert info card. Type 0 would reuse
                        // the relation-bar layout instead.
                        userInfoItem.type = 1;
                        userInfoItem.subject = this.subject;
                        items.add(userInfoItem);
                    }

                    if (this.subject.album_article != null && !TextUtils.isEmpty(this.subject.album_article.h5_url)) {
                        ColumnWebData columnWebData = new ColumnWebData();
                        // Login parameters are added up front because the article row later loads
                        // exactly this string.
                        columnWebData.url = addLoginParams(this.subject.album_article.h5_url);
                        items.add(columnWebData);
                    }
                    addRecommendItems("column");
                }
                break;
        }
        // Set after the switch, so both layouts start with the subject's count.
        this.commentCount = subject.comment_count;

        this.listener = onCommentClickListener;
    }

    /**
     * 添加底部推荐
     */
    private void addRecommendItems(String subjectViewType) {
        // The title row is added only when at least one recommendation exists.
        if (subject.recommend_article != null && !subject.recommend_article.isEmpty()) {
            CardDetailsTitle recommendTitle = new CardDetailsTitle();
            // Type 0 is the only CardDetailsTitle type that getItemViewType maps, to view type 8.
            recommendTitle.type = 0;
            recommendTitle.title = ResourceStrings.getString(R.string.sns_column_recommend_title);
            items.add(recommendTitle);
            // The tag passed in decides the layout: "column" rows become view type 9 and
            // "headline_video" rows type 11.
            items.addAll(RecommendSubjectData.changeMySubjectToRecommendSubjectData(subjectViewType, subject.recommend_article));
        }
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setStatInfo(String page, String source) {
        this.statPage = page;
        this.statSource = source;
    }


    @Override
    public int getViewTypeCount() {
        // Every value getItemViewType returns (0 to 11) must stay below this count so ListView can
        // recycle views by type.
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and rows matching no branch fall through to type 0.
        if (position < items.size()) {
            MYData item = items.get(position);
            if (item instanceof MYImage) {
                return 0;
            } else if (item instanceof MYUserBoughtRecord) {
                return 1;
            } else if (item instanceof MYUser) {
                return 2;
            } else if (item instanceof MYActive) {
                return 4;
            } else if (item instanceof MYUserLevel) {
                return 5;
            } else if (item instanceof MYComment) {
                // Expert comments are those whose author has is_experts equal to "1" and get type
                // 3; all other comments get type 6, which binds a different set of listeners.
                MYComment comment = (MYComment) item;
                if (comment != null) {
                    if (comment.comment_user != null && comment.comment_user.is_experts != null && comment.comment_user.is_experts.equals("1"))
                        return 3;
                    else
                        return 6;
                }
            } else if (item instanceof ColumnWebData) {
                return 7;
            } else if (item instanceof ColumnUserInfoData) {
                // Type 0 reuses the relation-bar layout (1), and type 1 uses the expert info card
                // (10).
                ColumnUserInfoData columnUserInfoData = (ColumnUserInfoData) item;
                if (columnUserInfoData.type == 0) {
                    return 1;
                } else if (columnUserInfoData.type == 1) {
                    return 10;
                }
            } else if (item instanceof RecommendSubjectData) {
                RecommendSubjectData recommendSubjectData = (RecommendSubjectData) item;
                switch (recommendSubjectData.subjectType) {
                    case "column":
                        return 9;
                    case "headline_video":
                        return 11;
                }
            } else if (item instanceof CardDetailsTitle) {
                CardDetailsTitle cardDetailsTitle = (CardDetailsTitle) item;
                if (cardDetailsTitle.type == 0) {
                    return 8;
                }
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row data; callers that need the data use getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Works in two phases: first build or recover the view for the type, then bind the row.
        // Holder-based types keep their holder in the view tag. Types 7, 9, 10 and 11 have no tag,
        // and their views are cast directly when bound.
        int viewType = getItemViewType(position);
        BigPicItemHolder bigPicHolder = null;
        SubjectRelationHolder subjectRelationHolder = null;
        CommentViewHolder commentHolder = null;
        LookMoreHolder lookMoreHolder = null;
        ExpertsTitleHolder expertsTitleHolder = null;
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    bigPicHolder = new BigPicItemHolder(context);
                    convertView = bigPicHolder.getView();
                    convertView.setTag(bigPicHolder);
                    break;
                case 1:
                    subjectRelationHolder = new SubjectRelationHolder(context);
                    convertView = subjectRelationHolder.getRootView();
                    convertView.setTag(subjectRelationHolder);
                    break;
                case 2:
                    expertsTitleHolder = new ExpertsTitleHolder(context);
                    convertView = expertsTitleHolder.view;
                    convertView.setTag(expertsTitleHolder);
                    break;
                case 5:
                    expertsTitleHolder = new ExpertsTitleHolder(context);
                    convertView = expertsTitleHolder.view;
                    convertView.setTag(expertsTitleHolder);

                    break;
                case 3:
                case 6:
                    commentHolder = new CommentViewHolder(context);
                    convertView = commentHolder.view;
                    convertView.setTag(commentHolder);
                    break;
                case 4:
                    lookMoreHolder = new LookMoreHolder(context);
                    convertView = lookMoreHolder.view;
                    convertView.setTag(lookMoreHolder);
                    break;
                case 7: //专业号资讯类型
                    // The shared webView is configured only when ListView has no view to reuse. It
                    // starts at half the display height until ProgressWebChromeClient switches it
                    // to wrap content.
                    WebView webview = webView;
                    webview.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getRealDisplayHeight() / 2));
                    String userAgent = webview.getSettings().getUserAgentString();
                    // Appends an app marker and the version name to the WebView's existing user
                    // agent.
                    webview.getSettings().setUserAgentString(userAgent + "/miyabaobei_android " + DeviceInfo.getVersionName());
                    webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webview.getSettings().setJavaScriptEnabled(true);

                    webview.getSettings().setDomStorageEnabled(true);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        webview.removeJavascriptInterface("accessibility");
                        webview.removeJavascriptInterface("accessibilityTraversal");
                        webview.removeJavascriptInterface("searchBoxJavaBridge_");
                    }

                    webView.setWebChromeClient(new ProgressWebChromeClient(this));
                    webview.setWebViewClient(new LinkWebViewClient(this));

                    // convertView becomes the one shared WebView, so all article rows show the
                    // same instance.
                    convertView = this.webView;
                    break;
                case 8:
                    expertsTitleHolder = new ExpertsTitleHolder(context);
                    convertView = expertsTitleHolder.view;
                    convertView.setTag(expertsTitleHolder);
                    break;
                case 9:
                case 11:
                    convertView = new HeadLineColumnCoverItem(context);
                    break;
                case 10:
                    convertView = new ColumnSubscribeExpertInfoView(context);
                    break;
            }
        } else {
            // Types 7, 9, 10 and 11 need no tag lookup, because the recycled view is bound
            // directly below.
            switch (viewType) {
                case 0:
                    bigPicHolder = (BigPicItemHolder) convertView.getTag();
                    break;
                case 1:
                    subjectRelationHolder = (SubjectRelationHolder) convertView.getTag();
                    break;
                case 3:
                case 6:
                    commentHolder = (CommentViewHolder) convertView.getTag();
                    break;
                case 2:
                case 5:
                case 8:
                    expertsTitleHolder = (ExpertsTitleHolder) convertView.getTag();
                    break;
                case 4:
                    lookMoreHolder = (LookMoreHolder) convertView.getTag();
                    break;
            }
        }


        switch (viewType) {
            case 0:
                bigPicHolder.bindImage((MYImage) items.get(position));
                break;
            case 1:
                if (subject != null) {
                    subjectRelationHolder.bind(subject, subjectType);
                }
                // The bottom split line shows only when some row is a comment, expert or user.
                boolean hasCommentItem = false;
                for (int i = 0; i < items.size(); i++) {
                    MYData myData = items.get(i);
                    if (myData instanceof MYComment) {
                        hasCommentItem = true;
                        break;
                    }
                }
                if (hasCommentItem) {
                    subjectRelationHolder.getBottomSplitLine().setVisibility(View.VISIBLE);
                } else {
                    subjectRelationHolder.getBottomSplitLine().setVisibility(View.GONE);
                }
                // The comment button starts a new top-level comment through
                // CommentInputClickListener.
                subjectRelationHolder.getCommendButton().setOnClickListener(new CommentInputClickListener(this));
                break;
            case 3:
                MYComment expertComment = (MYComment) items.get(position);
                commentHolder.bind(subject, expertComment);
                // Listeners are rebuilt on every bind, because a recycled view would otherwise
                // still point at an earlier comment. The whole row is clickable only when bind
                // left the reply view visible.
                if (commentHolder.replyView.getVisibility() == View.VISIBLE) {
                    convertView.setOnClickListener(new CommentUserClickListener(this, expertComment));
                } else {
                    convertView.setOnClickListener(null);
                }
                commentHolder.replyView.setOnClickListener(new CommentReplyClickListener(this, expertComment));
                commentHolder.deleteView.setOnClickListener(new CommentLikeClickListener(this, expertComment));
                break;
            case 6:
                MYComment comment = (MYComment) items.get(position);
                commentHolder.bind(subject, comment);
                if (commentHolder.replyView.getVisibility() == View.VISIBLE) {
                    convertView.setOnClickListener(new CommentReplyClickListener2(this, comment));
                } else {
                    convertView.setOnClickListener(null);
                }
                commentHolder.replyView.setOnClickListener(new ReplyClickListener(this, comment));
                commentHolder.deleteView.setOnClickListener(new CommentActionClickListener(this, comment));
                break;
            case 4:
                lookMoreHolder.titleView.setText(context.getString(R.string.sns_detail_user_comment_look_more));
                // Taps route to this adapter's onClick, which reacts only to the
                // btn_professional_title id.
                lookMoreHolder.titleView.setOnClickListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lookMoreHolder.container.getLayoutParams();

                // The look-more title shows only with exactly 3 expert rows and a total above 3.
                // For example, with 3 shown out of 8 it appears; once CommentRefreshCallback loads
                // all 8, the size is no longer 3 and it hides.
                if (expertComments.size() == 3 && commentTotal > 3) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lookMoreHolder.view.setVisibility(View.VISIBLE);
                    lookMoreHolder.titleView.setVisibility(View.VISIBLE);

                } else {
                    // With no expert comments left, the whole row collapses to zero height;
                    // otherwise only the title hides.
                    if (expertComments == null || expertComments.isEmpty()) {
                        layoutParams.height = 0;
                        lookMoreHolder.view.setVisibility(View.GONE);
                    }
                    lookMoreHolder.titleView.setVisibility(View.GONE);

                }
                lookMoreHolder.container.setLayoutParams(layoutParams);
                break;

            case 2:
                expertsTitleHolder.titleView.setText(R.string.sns_detail_expert_comment);
                // The expert header shrinks to zero height once no expert comments remain, for
                // example after deletions.
                if (expertComments == null || expertComments.isEmpty()) {

                    LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) expertsTitleHolder.titleView.getLayoutParams();
                    titleParams.height = 0;
                    expertsTitleHolder.titleView.setLayoutParams(titleParams);

                }
                break;
            case 5:
                expertsTitleHolder.titleView.setText(R.string.sns_detail_user_comment);
                boolean  hasUserComment = false;

                // Any comment row counts here, including expert ones, so the user header stays
                // visible while experts remain.
                for (int i = 0; i < items.size(); i++) {
                    MYData myData = items.get(i);
                    if (myData instanceof MYComment ) {
                        hasUserComment = true;
                        Log.e("hasUserComment","hasUserCommentd--" );
                        break;
                    }
                }
                if(!hasUserComment){
                    expertsTitleHolder.titleView.setVisibility(View.GONE);
                }else {
                    expertsTitleHolder.titleView.setVisibility(View.VISIBLE);

                }
                break;

            case 8:
                CardDetailsTitle cardDetailsTitle = (CardDetailsTitle) items.get(position);
                expertsTitleHolder.titleView.setText(cardDetailsTitle.title);
                break;
            case 7:
                // The URL is loaded again on every bind of the article row.
                ColumnWebData item = (ColumnWebData) items.get(position);
                ((WebView) convertView).loadUrl(item.url);
                break;
            case 9:
            case 11:
                // The row's position and the stat page and source set through setStatInfo go along
                // to the cover item.
                RecommendSubjectData recommendSubjectData = (RecommendSubjectData) items.get(position);
                ((HeadLineColumnCoverItem) convertView).bind(recommendSubjectData.subjectInfo, statPage, statSource, position, recommendSubjectData.subjectType);
                break;
            case 10:
                ColumnUserInfoData data = (ColumnUserInfoData) items.get(position);
                ((ColumnSubscribeExpertInfoView) convertView).bind(data.subject.user_info);
                break;
        }

        return convertView;
    }

    /**
     * Static so that LinkWebViewClient can reuse it. A null URL passes through. For a logged-in
     * user, any URL starting with "http" (https included) gets userid and sessionid query
     * parameters, so a?x=1 becomes a?x=1&userid=<id>&sessionid=<session>. Logged-out users and
     * other schemes get the URL unchanged, and any exception while rebuilding yields null.
     */
    static String addLoginParams(String url) {
        if (url == null) {
            return url;
        }

        // 如果已经登录，同时链接是 http 链接，增加登录态
        if (UserSession.isLoggedIn() && url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder b = uri.buildUpon();
                b.appendQueryParameter("userid", UserSession.getUserId());
                b.appendQueryParameter("sessionid", UserSession.getAuthSession());
                url = b.build().toString();
            } catch (Exception e) {
                url = null;
            }
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_professional_title:
                // The complete list is requested only when more than the 3 shown exist.
                // CommentRefreshCallback then replaces the expert block in place.
                if (commentTotal > 3) {
                    CommentApi.CommentListParams params = new CommentApi.CommentListParams();
                    params.userType = 1;
                    params.count = commentTotal;
                    params.key = subject.id;
                    CommentApi.loadCommentList(params, new CommentRefreshCallback(this));

                }

                break;
        }

    }

    /**
     * The click listeners register this adapter as the login target before opening login; a full
     * redraw lets rows re-bind under the new session.
     */
    public void onEventLogin() {
        this.notifyDataSetChanged();
    }

    /**
     * Appends after everything already in items, so the new row lands below the last comment
     * section.
     */
    public void addComment(MYComment item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addComments(ArrayList<MYComment> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes to it change the adapter's rows.
     */
    public ArrayList<MYData> getItems() {
        return items;
    }

    public interface OnCommentClickListener {
        public void onCommentClick(MYComment item);
    }

    /**
     * Writes the new values straight into the shared subject object, then redraws.
     */
    public void updateFancied(Integer count, Boolean isFancied) {
        this.subject.fancied_count = count;
        this.subject.fancied_by_me = isFancied;

        notifyDataSetChanged();
    }

    /**
     * Finds the first non-expert comment and copies it and every row after it into a new list.
     * With the layout from setComments, that is the user comments plus anything appended later.
     * Returns an empty list when no user comment exists.
     */
    public ArrayList<MYData> getCommentsAfterSection() {
        ArrayList<MYData> items = new ArrayList<MYData>();
        for (int i = 0; i < this.items.size(); i++) {
            MYData object = this.items.get(i);
            if (object instanceof MYComment && !((MYComment) object).comment_user.is_experts.equals("1")) {
                items.addAll(this.items.subList(i, this.items.size()));
                break;
            }
        }
        return items;
    }

    /**
     * context must be a CardDetailsActivity. Its progress bar stays visible until
     * DeleteCommentCallback reaches removeComment.
     */
    public void deleteComment(MYComment item) {
        ((CardDetailsActivity) context).processBar.setVisibility(View.VISIBLE);
        Log.v("deleComment", item.id);
        CommentApi.deleteComment(item.id, new DeleteCommentCallback(this, item));

    }

    public void removeComment(MYComment item) {
        ((CardDetailsActivity) context).processBar.setVisibility(View.GONE);

        // Rows are matched by id, not by identity, and commentCount drops only when a match is
        // found. Each loop breaks right after its removal, so iteration never continues over the
        // changed list.
        if (item.comment_user.is_experts.equals("1")) {
            if (expertComments == null || item.id == null) {
                return;
            }
            for (MYData data : items) {
                if (data.id != null && data.id.equals(item.id)) {
                    commentCount = commentCount -1;
                    expertComments.remove(data);
                    items.remove(data);
                    break;
                }
            }
            // A second pass removes one more row with the same id, if one is present.
            for (MYData data : items) {
                if (data.id != null && data.id.equals(item.id)) {
                    items.remove(data);
                    break;
                }
            }
            notifyDataSetChanged();
        } else {
            // User comments are removed only from items; userComments just has to be non-null.
            if (userComments == null || item.id == null) {
                return;
            }
            for (MYData data : items) {
                if (data.id != null && data.id.equals(item.id)) {
                    commentCount = commentCount -1;
                    items.remove(data);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void updateSubjectComments() {
        // Works on the DataCache copy of the subject; nothing happens when the subject is not
        // cached.
        MYSubject localSubject = DataCache.getSubject(subject.id);
        if (localSubject != null) {
            // The count drops by one and is set to 0 when it is null or already zero.
            if (localSubject.comment_count != null && localSubject.comment_count != 0)
                localSubject.comment_count = localSubject.comment_count - 1;
            else {
                localSubject.comment_count = 0;
            }
        }
        if (localSubject != null) {
            if (localSubject.comment_info == null)
                localSubject.comment_info = new ArrayList<MYComment>();

            // Rebuilds the cached preview from the current user comments. It is cleared only if
            // any exist, then filled with up to 3 entries not flagged islocalByDelete, so [u1
            // flagged, u2, u3, u4, u5] gives [u2, u3, u4]. DeleteCommentCallback calls this while
            // the deleted row is still in items.
            List<MYData> list = getCommentsAfterSection();
            if (list.size() > 0) {
                localSubject.comment_info.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (!((MYComment) list.get(i)).islocalByDelete) {
                        // Checking the size before each add caps the preview at 3 entries.
                        if (localSubject.comment_info.size() > 2)
                            break;
                        else
                            localSubject.comment_info.add(localSubject.comment_info.size(), (MYComment) list.get(i));
                    }
                }
            }
            // With no user comments left and the activity not loading more, the cached preview and
            // count are reset to empty.
            if (!((CardDetailsActivity) context).loadingMore && list.size() == 0) {
                localSubject.comment_info.clear();
                localSubject.comment_count = 0;
            }
        }

    }

    public int getCommentSectionIndex() {
        return commentSectionIndex;
    }

    /**
     * Appends the comment sections after the existing rows without removing earlier ones, so a
     * second call adds a second set. The expert header (MYUser), the experts and the look-more row
     * (MYActive) are added only when experts exist; the user header (MYUserLevel) is always added,
     * followed by the users. For example, with 5 rows already, 2 experts and 3 users: the header
     * is at 5, experts at 6 and 7, look-more at 8, the user header at 9 and users at 10 to 12, and
     * commentSectionIndex is 5.
     */
    public void setComments(ArrayList<MYComment> experts, ArrayList<MYComment> users, int commentTotal) {
        this.expertComments = experts;
        this.userComments = users;
        this.commentTotal = commentTotal;

        this.commentSectionIndex = -1;

        MYUser expertsTitle = null;
        MYActive expertsLookMore = null;

        if (experts != null && !experts.isEmpty()) {
            expertsTitle = new MYUser();

            items.add(expertsTitle);
            this.commentSectionIndex = items.size() - 1;
            items.addAll(experts);
            expertsLookMore = new MYActive();
            items.add(expertsLookMore);
        }
        items.add(new MYUserLevel());
        if (users != null && !users.isEmpty()) {
            // Without experts the index points to the user header instead; with neither list it
            // stays -1.
            if (commentSectionIndex == -1) {
                commentSectionIndex = items.size() - 1;
            }
            items.addAll(users);
        }


        notifyDataSetChanged();
    }
}
