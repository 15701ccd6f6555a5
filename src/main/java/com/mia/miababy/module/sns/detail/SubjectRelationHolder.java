/*
 * Builds and fills the block shown under a subject's detail. It always shows like and comment
 * counters. Depending on the bind type it adds either two horizontal galleries (bought items and
 * related subjects) or a ColumnDetailUserInfoView header with up to three recent articles. The
 * constructor inflates the layout and finds each child view once; bind then fills them from a
 * MYSubject and can be called again for another subject. LikeClickListener, LikeCallback and
 * UnlikeCallback read and write subject, likeButton and context directly, and the static
 * addCurrentUserPraise keeps a subject's praise user list in line with its fancied flag.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.base.LoopingRecyclerAdapter;
import com.mia.miababy.module.sns.column.ColumnDetailUserInfoView;
import com.mia.miababy.module.sns.reputation.ReputionGalleryItemView;

import java.util.ArrayList;
import java.util.List;

public final class SubjectRelationHolder {
    private View rootView;
    /**
     * Used by the listeners and callbacks in this package to launch activities; LikeCallback and
     * UnlikeCallback cast it to CardDetailsActivity.
     */
    Context context;
    /**
     * Subject from the latest bind; callbacks compare its id with the id they captured to tell
     * whether the holder was rebound.
     */
    MYSubject subject;
    /**
     * Left margin in pixels placed before every gallery item except the first.
     */
    protected static final int innerSpacing = UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_inner_spacing);

    private RecyclerView imageGallery;
    private GalleryAdapter imageAdapter;
    /**
     * Set only by type 0 binds whose subject has a non-empty item list; it feeds the type 0
     * gallery.
     */
    ArrayList<MYUserBoughtRecord> boughtRecords;

    private RecyclerView reputionGallery;
    private GalleryAdapter reputionAdapter;
    /**
     * Related subjects from the latest bind; they feed the type 1 gallery adapter.
     */
    ArrayList<MYSubject> relateSubjects;

    TextView likeButton;
    private RelativeLayout splitLine;
    private TextView commendButton;
    public int commentCount;
    private Integer fanciedCount;
    private LinearLayout reputionContainer;
    private LinearLayout reviewContainer;
    private LinearLayout reviewList;
    private TextView lookMoreButton;
    /** 最新文章的集合 */
    private List<MYSubject> recentArticles;
    private View bottomSplitLine;
    /**
     * Set after the first type 1 bind so article rows are appended to reviewList only once; later
     * type 1 binds skip the whole block because rows are added, never replaced.
     */
    private boolean reviewsLoaded;

    /** 专栏用户信息 */
    private ColumnDetailUserInfoView userInfoView;

    public SubjectRelationHolder(final Context context) {
        this.context = context;
        // Inflated with a null parent, so the layout's root params only apply once the caller adds
        // getRootView to a container.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.card_details_relation_item, null);
        likeButton = (TextView) rootView.findViewById(R.id.btn_like);
        splitLine = (RelativeLayout) rootView.findViewById(R.id.rl_split_line);

        commendButton = (TextView) rootView.findViewById(R.id.btn_commend);
        imageGallery = (RecyclerView) rootView.findViewById(R.id.image_gallery);
        reputionGallery = (RecyclerView) rootView.findViewById(R.id.reputation_gallery);
        reputionContainer = (LinearLayout) rootView.findViewById(R.id.reputation_gallery_container);
        reviewContainer = (LinearLayout) rootView.findViewById(R.id.colunm_review_container);
        reviewList = (LinearLayout) rootView.findViewById(R.id.colunm_review);
        lookMoreButton = (TextView) rootView.findViewById(R.id.look_more_review);
        bottomSplitLine = rootView.findViewById(R.id.v_split_bottom);

        userInfoView = (ColumnDetailUserInfoView) rootView.findViewById(R.id.columnUserInfo);
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * Type 0 shows the two galleries, type 1 shows the user header and recent articles, and any
     * other value only refreshes the counters at the end.
     */
    public final void bind(MYSubject subject, int type) {
        this.subject = subject;

        // Both lists are refreshed on every bind, whatever the type.
        this.relateSubjects = subject.relate_subjects;
        this.recentArticles = this.subject.recent_article;

        if (type == 0) {
            // With no items the gallery keeps its previous visibility and adapter, and
            // boughtRecords keeps its previous list.
            if (this.subject.items != null && !this.subject.items.isEmpty()) {
                this.boughtRecords = this.subject.items;
                this.splitLine.setVisibility(View.VISIBLE);
                this.imageGallery.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created on each bind, so the gallery
                // reloads from the current lists.
                ImageGalleryLayoutManager linearLayoutManager = new ImageGalleryLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                this.imageGallery.setLayoutManager(linearLayoutManager);
                this.imageAdapter = new GalleryAdapter(0);
                this.imageGallery.setAdapter(imageAdapter);
            }

            if (this.relateSubjects != null && relateSubjects.size() > 0) {
                reputionContainer.setVisibility(View.VISIBLE);
                ReputionGalleryLayoutManager linearLayoutManager = new ReputionGalleryLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                this.reputionGallery.setLayoutManager(linearLayoutManager);
                this.reputionAdapter = new GalleryAdapter(1);
                this.reputionGallery.setAdapter(reputionAdapter);
            } else {
                reputionContainer.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            userInfoView.setVisibility(View.VISIBLE);
            userInfoView.bindSubject(subject);

            if (!reviewsLoaded) {
                if (this.recentArticles != null && !this.recentArticles.isEmpty()) {
                    reviewContainer.setVisibility(View.VISIBLE);
                    // At most three articles are shown. With more, the list becomes a three-item
                    // subList and the look-more button opens the author's user space through
                    // UserInfoClickListener. For example, 5 articles give 3 rows plus the button,
                    // and 3 give 3 rows and no button.
                    if (recentArticles.size() > 3) {
                        this.recentArticles = this.recentArticles.subList(0, 3);
                        lookMoreButton.setVisibility(View.VISIBLE);
                        lookMoreButton.setOnClickListener(new UserInfoClickListener(this));
                    } else {
                        lookMoreButton.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < recentArticles.size(); i++) {
                        MYSubject model = this.recentArticles.get(i);
                        // Null entries are skipped, so fewer rows than articles can appear.
                        if (model != null) {
                            FrameLayout finderItem = (FrameLayout) View.inflate(context, R.layout.colunm_review_item, null);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            SimpleDraweeView imageView = (SimpleDraweeView) finderItem.findViewById(R.id.image);
                            MiaTextView content = (MiaTextView) finderItem.findViewById(R.id.content);
                            if (model.album_article != null && model.album_article.cover_image != null) {
                                // The cover is drawn at a 2.5 width-to-height ratio, and only when
                                // a cover image exists.
                                imageView.setAspectRatio(2.5f);
                                ImageHelper.display(model.album_article.cover_image.getUrl(), imageView);
                            }
                            if (model.album_article != null && !TextUtils.isEmpty(model.album_article.title)) {
                                // Titles are trimmed, so a title made only of spaces hides the
                                // text just like a missing title.
                                if (model.album_article.title.trim().length() > 0) {
                                    content.setVisibility(View.VISIBLE);
                                    content.setText(model.album_article.title.trim());
                                } else {
                                    content.setVisibility(View.GONE);
                                }
                            } else {
                                content.setVisibility(View.GONE);
                            }
                            // Each row opens the detail of its own article subject.
                            finderItem.setOnClickListener(new RelateSubjectClickListener(this, model));
                            reviewList.addView(finderItem, layoutParams);
                        }
                    }
                } else {
                    reviewContainer.setVisibility(View.GONE);
                }
                reviewsLoaded = true;
            }
        }

        // Counters and the like icon are refreshed on every bind, whatever the type, so they
        // always reflect the subject just bound.
        this.fanciedCount = this.subject.fancied_count;
        this.commentCount = this.subject.comment_count;
        likeButton.setText(String.valueOf(this.fanciedCount));
        commendButton.setText(String.valueOf(this.commentCount));
        // A new LikeClickListener is set on each bind; it reads subject when clicked, so it
        // follows rebinds.
        likeButton.setOnClickListener(new LikeClickListener(this));
        if (this.subject.fancied_by_me != null && this.subject.fancied_by_me) {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_pressed, 0, 0);
        } else {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_unpressed, 0, 0);
        }
        commendButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_commend_unpressed, 0, 0);
    }

    /**
     * Returns the related subject at key, or null when the list is missing or key is at or past
     * its size.
     */
    protected final MYSubject getRelateSubject(final int key) {
        ArrayList<MYSubject> temp = this.relateSubjects;
        if (temp == null) {
            return null;
        } else {
            if (temp == null || key >= temp.size()) {
                return null;
            }
            return this.relateSubjects.get(key);
        }
    }

    /**
     * Same lookup as getRelateSubject, over boughtRecords.
     */
    protected final MYUserBoughtRecord getBoughtRecord(final int key) {
        ArrayList<MYUserBoughtRecord> temp = this.boughtRecords;
        if (temp == null) {
            return null;
        } else {
            if (temp == null || key >= temp.size()) {
                return null;
            }
            return this.boughtRecords.get(key);
        }
    }

    /**
     * Serves both galleries: type 0 builds OutletCardModuleImageGalleryItemView rows over
     * boughtRecords, and any other type builds ReputionGalleryItemView rows over relateSubjects.
     * getItemCount reads the holder's fields each time it is called, so a null list yields zero
     * items.
     */
    private final class GalleryAdapter extends RecyclerView.Adapter {
        private int type;

        public GalleryAdapter(final int type) {
            this.type = type;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            if (this.type == 0) {
                return new GalleryViewHolder(new OutletCardModuleImageGalleryItemView(SubjectRelationHolder.this.context), 0);
            }
            return new GalleryViewHolder(new ReputionGalleryItemView(SubjectRelationHolder.this.context), 1);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((GalleryViewHolder) holder).bindItem(position, this.type);
        }

        @Override
        public final int getItemCount() {
            if (this.type == 0) {
                return boughtRecords == null ? 0 : boughtRecords.size();
            }
            return relateSubjects == null ? 0 : relateSubjects.size();
        }
    }

    /**
     * Its click listener is attached once, when the holder is created, with the row type; the
     * position is read from the holder when a click happens.
     */
    final class GalleryViewHolder extends LoopingRecyclerAdapter.PlaceholderViewHolder {
        public GalleryViewHolder(final View view, final int type) {
            super(view);
            view.setOnClickListener(new GalleryItemClickListener(this, SubjectRelationHolder.this, type));
        }

        /**
         * Reuses the item's existing layout params and only creates WRAP_CONTENT params for a view
         * that has none.
         */
        public final void bindItem(final int position, final int type) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                this.itemView.setLayoutParams(layoutParams);
            }
            // Spacing appears only between items: positions 0, 1 and 2 get margins 0, innerSpacing
            // and innerSpacing.
            layoutParams.leftMargin = position == 0 ? 0 : innerSpacing;
            if (type == 0) {
                final OutletCardModuleImageGalleryItemView view = (OutletCardModuleImageGalleryItemView) this.itemView;
                view.setData(SubjectRelationHolder.this.getBoughtRecord(position));
            } else {
                final ReputionGalleryItemView itemView = (ReputionGalleryItemView) this.itemView;
                itemView.setData(SubjectRelationHolder.this.getRelateSubject(position));
            }
        }
    }

    /**
     * Puts the current user at index 0 of the praise list when the subject is fancied by them, and
     * removes them otherwise. Removing first keeps the user from being listed twice. A null list
     * is created first, so the list is non-null afterwards.
     */
    public static void addCurrentUserPraise(final MYGroupData array) {
        final boolean isAdd = array.isFanciedByMe();
        if (array.praise_user_info == null) {
            array.praise_user_info = new ArrayList<MYUser>();
        }
        if (isAdd) {
            removeCurrentUserPraise(array);
            array.praise_user_info.add(0, UserSession.getCurrentUser());
        } else {
            removeCurrentUserPraise(array);
        }
    }

    /**
     * Removes the first entry whose id matches the current user id and stops there.
     */
    private static void removeCurrentUserPraise(final MYGroupData array) {
        int Length = array.praise_user_info.size();
        for (int i = 0; i < Length; i++) {
            MYUser user = array.praise_user_info.get(i);
            if (user.id.equals(UserSession.getUserId())) {
                array.praise_user_info.remove(user);
                return;
            }
        }
    }

    public final View getBottomSplitLine() {
        return this.bottomSplitLine;
    }

    public final TextView getCommendButton() {
        return this.commendButton;
    }
}
