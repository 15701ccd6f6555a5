/*
 * Sets up the main can-eat screen with a header holding search, back, user icon and right title,
 * shows a loading page over the list, and requests the index at once. Back finishes the screen,
 * search opens the search config, and both the user icon and the right title open the custom index
 * with null stage id and name. Hot recipes are fetched separately by loadHotRecipes, and the right
 * title can be revealed by showRightTitleAnimation.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.FoodRecipesHotDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;

/**
 * Opts this screen out of the swipe-back gesture.
 */
@SwipeBackActivity.NoSwipeBack
public class CanEatIndexActivity extends BaseActivity implements View.OnClickListener,
        PageLoadingView.OnErrorRefreshClickListener{

    private LinearLayout headerView;
    private TextView titleView;
    TextView rightTitle;
    SimpleDraweeView userIcon;
    private ImageView backIcon;
    private ListView listView;
    PageLoadingView pageLoadingView;
    CanEatIndexAdapter adapter;
    private RelativeLayout searchLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.caneat_index_activity_layout);

        headerView = (LinearLayout) this.findViewById(R.id.caneat_header_view);
        listView = (ListView) this.findViewById(R.id.list);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);

        titleView = (TextView) this.findViewById(R.id.title_view);
        titleView.setText("能不能吃");
        backIcon = (ImageView) this.findViewById(R.id.back_icon);
        rightTitle = (TextView) this.findViewById(R.id.index_right_title);
        userIcon = (SimpleDraweeView) this.findViewById(R.id.index_user_icon);
        searchLayout = (RelativeLayout) this.findViewById(R.id.caneat_searchView);



        // All four header controls share this activity's onClick, which branches on the view id.
        searchLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        adapter = new CanEatIndexAdapter(this);
        listView.setAdapter(adapter);
        pageLoadingView.setOnErrorRefreshClickListener(this);
        pageLoadingView.setContentView(listView);
        // The list starts hidden behind the loading state, and a retry from the error state
        // repeats only the index request.
        pageLoadingView.showLoading();
        loadIndex();
    }

    private void loadIndex() {
        BabyFoodApi.getCanEatIndex(new IndexCallback(this));
    }

    // Fades the right title in while growing it to 55dp
    void showRightTitleAnimation() {
        // Alpha runs from fully transparent to opaque on the right title itself.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rightTitle, "alpha", 0.0F, 1.0F);
        TextView title = rightTitle;
        // Size values run from 0 to dpToPx(55) and reach the title only through
        // WidthAnimatorUpdateListener.
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(0, UiUtils.dpToPx(55.0F));
        sizeAnimator.addUpdateListener(new WidthAnimatorUpdateListener(this, title));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, sizeAnimator);
        // The set's duration applies to both child animators, so both run for one second together.
        set.setDuration(1000L);
        set.addListener(new RightTitleAnimatorListener(this));
        set.start();
    }

    void loadHotRecipes() {
        IndexHotRecipesCallback callback = new IndexHotRecipesCallback(this);
        new HashMap<>();
        // Requests the hot recipes path with an empty parameter array and FoodRecipesHotDto as the
        // response type, handled by IndexHotRecipesCallback.
        BabyFoodApi.getGroupWithParams("/food/recipes_hot", FoodRecipesHotDto.class, callback, new BaseApi.ApiParam[0]);
    }

    @Override
    public void onErrorRefreshClick() {
        loadIndex();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.caneat_searchView:
                ActivityLauncher.openCanEatSearchConfig(this);
                break;
            case R.id.index_right_title:
            // The right title and user icon fall through to the same case, so both open the custom
            // index with no stage.
            case R.id.index_user_icon:
                ActivityLauncher.openCanEatCustomIndex(this, null, null);
                break;
        }
    }
    @Override
    public int preferredStatusBarBackgroundColor() {
        // Returns the same status bar color as the custom index screen.
        return 0xFFFCEA88;
    }
}
