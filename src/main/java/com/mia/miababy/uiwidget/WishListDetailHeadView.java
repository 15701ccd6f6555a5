/*
 * Header of a wish list detail screen. It inflates one layout and shows the owner's avatar,
 * nickname, baby age with a sex-specific icon, up to five popularity stars, the list title and
 * category, and an earned-money line. setData must run first, because refreshView,
 * updateEarnedMoney and the click handlers all read the Wishlist it stores. Clicks open the user
 * space, a web page, a title dialog, a category window or a reward action. A category choice comes
 * back through CategoryUpdateListener, is sent to the server, and is applied to the label and the
 * model only inside the success callback.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.model.WishlistCategory;
import com.mia.miababy.module.wishlist.list.WishListDialog;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

import java.util.HashMap;
import java.util.Map;

public class WishListDetailHeadView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Values of userinfo.child_sex, compared case-insensitively in refreshView to pick the age
     * icon; any other value leaves the age with no icon.
     */
    private final static String GIRL = "1";
    private final static String BOY = "2";

    /**
     * Placeholder age string from the server; refreshView treats it the same as an empty age and
     * hides the age view.
     */
    private final static String AGE_EMPTY = "未设置";

    private TextView mUserNameView;
    private SimpleDraweeView mUserIconView; // 父母头像
    private TextView babyAgeView;

    /**
     * Five star views, filled in order from index 0 up to detailInfo.star.
     */
    private ImageView[] popularityStars;

    private TextView mWishListDetailTitleView;

    Wishlist detailInfo;
    private TextView categoryTextView;
    private TextView earnedMoneyTextView;

    private View wishListTitleUpdateButton;
    private View wishListCategoryUpdateButton;
    private LinearLayout wishListCategoryUpdateLayout;
    private LinearLayout earnedMoneyLayoutView;
    private View makeMoneyDescBtn;
    /**
     * Page opened by the how-to-earn button; stored by setData together with the list.
     */
    private String makeMoneyUrl;
    View userHeaderView;

    public WishListDetailHeadView(Context context) {
        super(context);

        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_wishlist_detail_head, this);
        findViews();
        // Edit controls start hidden; callers show them with refreshViewForEditable(true).
        refreshViewForEditable(false);
        // Starts the rotation at construction, before any data is set, so the name and age are
        // already turned when setData fills them.
        rotateAgeAndNameView();
    }

    private void findViews() {
        popularityStars = new ImageView[5];
        userHeaderView = findViewById(R.id.wish_user_header_container);
        mUserIconView = (SimpleDraweeView) findViewById(R.id.user_icon);
        mUserNameView = (TextView) findViewById(R.id.user_name);
        babyAgeView = (TextView) findViewById(R.id.baby_age);
        popularityStars[0] = (ImageView) findViewById(R.id.popularity_star1);
        popularityStars[1] = (ImageView) findViewById(R.id.popularity_star2);
        popularityStars[2] = (ImageView) findViewById(R.id.popularity_star3);
        popularityStars[3] = (ImageView) findViewById(R.id.popularity_star4);
        popularityStars[4] = (ImageView) findViewById(R.id.popularity_star5);

        wishListCategoryUpdateLayout = (LinearLayout) findViewById(R.id.wishlist_category_update);
        wishListTitleUpdateButton = findViewById(R.id.modify_wishlist_title);
        wishListTitleUpdateButton.setOnClickListener(this);

        wishListCategoryUpdateButton = findViewById(R.id.modify_wishlist_category);
        wishListCategoryUpdateButton.setOnClickListener(this);

        categoryTextView = (TextView) findViewById(R.id.tag_wishlist_category);
        mWishListDetailTitleView = (TextView) findViewById(R.id.wish_list_detail_title);

        earnedMoneyTextView = (TextView) findViewById(R.id.tv_earned_money);

        earnedMoneyLayoutView = (LinearLayout) findViewById(R.id.earned_money_layout);
        earnedMoneyLayoutView.setOnClickListener(this);

        userHeaderView.setOnClickListener(this);

        // Touching the name mirrors the pressed state onto the header container, so both light up
        // as one control.
        mUserNameView.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        userHeaderView.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                        userHeaderView.setPressed(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the name's own click listener
                // still fires.
                return false;
            }
        });
        mUserNameView.setOnClickListener(this);

        makeMoneyDescBtn = (TextView) findViewById(R.id.how_to_earn_money_title_view);
        makeMoneyDescBtn.setOnClickListener(this);
    }

    /**
     * Reads everything from detailInfo, so it needs setData first and a non-null userinfo. It runs
     * again after the title is edited.
     */
    private void refreshView() {
        // 本人不显示赚钱说明按钮
        makeMoneyDescBtn.setVisibility(detailInfo.isOwner() ? GONE : VISIBLE);

        //设置父母头像
        ImageLoader.display(detailInfo.userinfo.icon, mUserIconView);

        // 设置受欢迎的星星
        for (int idx = 0; idx < popularityStars.length; idx++) {
            // With star = 3, indices 0 to 2 get the selected image and indices 3 and 4 keep the
            // image they already show.
            if (idx < detailInfo.star) {
                popularityStars[idx].setImageResource(R.drawable.user_star_selected);
            }
        }

        // 设置宝宝年龄和昵称
        Drawable drawable = null;
        // BOY picks pregnant_mother_icon and GIRL picks pregnant_mother_icon2. Any other value
        // leaves drawable null, and the age is drawn without an icon.
        if (BOY.equalsIgnoreCase(detailInfo.userinfo.child_sex)) {
            drawable = getResources().getDrawable(R.drawable.pregnant_mother_icon);
        } else if (GIRL.equalsIgnoreCase(detailInfo.userinfo.child_sex)) {
            drawable = getResources().getDrawable(R.drawable.pregnant_mother_icon2);
        }
        // An empty or placeholder age hides the view with INVISIBLE, which keeps its space, and
        // stops its rotation.
        if (TextUtils.isEmpty(detailInfo.userinfo.child_age)) {
            babyAgeView.clearAnimation();
            babyAgeView.setVisibility(View.INVISIBLE);
        } else if (AGE_EMPTY.equalsIgnoreCase(detailInfo.userinfo.child_age)) {
            babyAgeView.clearAnimation();
            babyAgeView.setVisibility(View.INVISIBLE);
        } else {
            babyAgeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (detailInfo != null && detailInfo.userinfo != null) {
                babyAgeView.setText(detailInfo.userinfo.getChildAge());
            }
        }
        // An empty nickname removes the name view entirely with GONE.
        if (TextUtils.isEmpty(detailInfo.userinfo.nickname))
            mUserNameView.setVisibility(View.GONE);
        else
            mUserNameView.setText(detailInfo.userinfo.nickname);

        // 设置心愿标题
        mWishListDetailTitleView.setText(detailInfo.name);

        // A missing category, a null name or an empty name all fall back to the default category
        // string.
        if (detailInfo.category == null || detailInfo.category.name == null || detailInfo.category.name.length() == 0) {
            categoryTextView.setText(mContext.getResources().getString(R.string.wishlist_default_category_message));
        } else {
            categoryTextView.setText(detailInfo.category.name);
        }
    }

    private void rotateAgeAndNameView() {
        // One animation instance is set on both the name and the age views; setFillAfter keeps
        // both at the final rotation after it ends.
        RotateAnimation animation = (RotateAnimation)AnimationUtils.loadAnimation(mContext, R.anim.animation_rotate_1);
        animation.setFillAfter(true);
        mUserNameView.setAnimation(animation);
        babyAgeView.setAnimation(animation);
    }

    private void setEarnedMoneyLabelVisible(boolean visible) {
        earnedMoneyLayoutView.setVisibility(visible? VISIBLE : GONE);
    }

    /**
     * Changes only the label; updateWishListCategory assigns detailInfo.category itself.
     */
    final void updateCategory(String catagoryString) {
        categoryTextView.setText(catagoryString);
        this.invalidate();
    }

    private void updateEarnedMoney() {
        try {
            // Income below 0.00001, which includes zero and negative values, hides the line for
            // other viewers. The owner always sees it, even at zero.
            if (detailInfo.income - 0.0f < 0.00001 && !detailInfo.isOwner()) {
                setEarnedMoneyLabelVisible(false);
            } else {
                // The first character of the formatted string gets the wishlist_earned_bonus style
                // and the rest gets wishlist_earned_bonus2.
                final String text = ResourceStrings.getString(R.string.earned_money, PriceFormatter.format(detailInfo.income));
                SpannableString spannableText = new SpannableString(text);
                TextAppearanceSpan prefixSpan = new TextAppearanceSpan(mContext, R.style.wishlist_earned_bonus);
                spannableText.setSpan(prefixSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan count = new TextAppearanceSpan(mContext, R.style.wishlist_earned_bonus2);
                spannableText.setSpan(count, 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                earnedMoneyTextView.setText(spannableText, TextView.BufferType.SPANNABLE);
            }
        } catch (Exception e) {
            // Any failure while formatting or styling leaves the label empty instead of
            // propagating.
            earnedMoneyTextView.setText("");
            e.printStackTrace();
        }
    }

    /**
     * Takes the category picked in the selection window. A null choice, or the category the list
     * already has, sends no request.
     */
    final void updateWishListCategory(WishlistCategory category) {
        if (category == null) return;
        String id;
        // A list with no category counts as id "0", the same default onClick passes to the
        // selection window. Choosing id "0" again therefore changes nothing.
        if (detailInfo.category != null) {
            id = detailInfo.category.id;
        } else {
            id = "0";
        }

        if (category.id.equalsIgnoreCase(id)) {
            // 没修改心愿单分类，就直接返回
            return;
        }

        final String wishId = detailInfo.id;
        // The label and detailInfo.category change only inside onSuccess, so both keep the old
        // category until the server confirms the update.
        ApiCallbacks.ResponseCallback<BaseDTO> callback = new ApiCallbacks.ResponseCallback<BaseDTO>() {
            @Override
            public void onSuccess(BaseDTO result) {
                updateCategory(category.name);
                detailInfo.category = category;
            }
        };
        String API_URL = "/wish/update/";
        // The request carries the list id captured above and the chosen category id.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("wish_id", wishId);
        params.put("category_id", category.id);
        WishListApis.getHost(API_URL, BaseDTO.class, callback, params);
    }

    public Wishlist getData() { return detailInfo; }

    /**
     * Height of the upper_content part of the header, measured through UiUtils.
     */
    public int getUpPartHeight() {
        return UiUtils.measureHeight(findViewById(R.id.upper_content));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wish_user_header_container:
            // The header container and the name both open the owner's user space.
            case R.id.user_name: // 查看父母信息
                ActivityNavigator.startUserSpaceActivity(mContext, detailInfo.userinfo);
                break;
            case R.id.how_to_earn_money_title_view:
                ActivityNavigator.openWebPage(mContext, makeMoneyUrl);
                break;
            case R.id.modify_wishlist_title:
                // The dialog is pre-filled with detailInfo and gets this view as its callback
                // target; onEventUpdateNameSuccess re-renders the header.
                WishListDialog wishListDialog = new WishListDialog(mContext);
                wishListDialog.setCallbackTarget(this);
                wishListDialog.showUpdateName(detailInfo);
                wishListDialog.show();
                break;
            case R.id.modify_wishlist_category:
                // Assumes the view was built with an Activity context; the selection window aligns
                // to that activity's content view.
                Activity activity = (Activity) getContext();
                View alignView = UiUtils.getContentView(activity);
                CategoryUpdateListener listener = new CategoryUpdateListener();
                String strCategoryId = detailInfo.category == null ? "0" : detailInfo.category.id;
                WishListCategorySelectionWindow choiceWindow = new WishListCategorySelectionWindow(mContext, alignView, strCategoryId, listener);
                choiceWindow.show();
                break;
            case R.id.earned_money_layout:
                if (detailInfo.isOwner()) { // 仅本人才可以转增
                    ActivityNavigator.startWishListAction(mContext, detailInfo.id, "reward");
                }
                break;
        }
    }

    public void onEventUpdateNameSuccess(){
        // Re-reads everything from detailInfo, so any change made to that object shows up.
        refreshView();
    }

    /**
     * Stores the list and the earn-money URL, then renders the header and the earned-money line in
     * that order.
     */
    public void setData(Wishlist detailInfo, String makeMoneyUrl) {
        this.detailInfo = detailInfo;
        this.makeMoneyUrl = makeMoneyUrl;
        refreshView();
        updateEarnedMoney();
    }

    /**
     * Shows or hides the category editor and the title edit button together; GONE removes them
     * from the layout.
     */
    public void refreshViewForEditable(boolean isEditable) {
        int visibility = isEditable ? VISIBLE : GONE;
        wishListCategoryUpdateLayout.setVisibility(visibility);
        wishListTitleUpdateButton.setVisibility(visibility);
    }

    // 内部类，分类信息改动通知该本界面
    private class CategoryUpdateListener implements WishListCategorySelectionWindow.CategoryChangeListener {
        @Override
        public void onChange(final WishlistCategory category) {
            // Forwards the selection to updateWishListCategory, which skips unchanged choices.
            updateWishListCategory(category);
        }
    }

}
