/*
 * Shows the custom can-eat index for one stage, or a page with a fixed title when no stage id is
 * given. The stage id and name come from the launching URI's query when there is one, otherwise
 * from intent extras, and the id drives both requests and the adapter's share info. Loading starts
 * with the stage's can-eat index, and its callback receives this activity. onMoreClick rebuilds
 * the adapter from the stored indexInfo and content and does nothing while indexInfo is null.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.dto.FoodRecipesHotDto;
import com.mia.miababy.model.CanEatCustomIndexInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class CanEatCustomIndexActivity extends BaseActivity implements View.OnClickListener,
        PageLoadingView.OnErrorRefreshClickListener, CanEatCustomIndexAdapter.OnMoreClickListener {

    private TextView titleView;
    private ImageView backIcon;
    private RelativeLayout searchLayout;
    private ListView listView;
    PageLoadingView pageLoadingView;
    CanEatCustomIndexAdapter adapter;

    CanEatCustomIndexInfo indexInfo;
    FoodRecipesHotDto.Content content;

    String stageId;
    private String stageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = this.getIntent().getData();
        // A data URI wins: when present, stage_id is read from its query even if that returns
        // null, and the extras are not consulted.
        stageId = uri != null ? uri.getQueryParameter("stage_id") : this.getIntent().getStringExtra("stage_id");
        // The name follows the same rule as the id, so both come from the URI or both come from
        // the extras.
        uri = this.getIntent().getData();
        stageName = uri != null ? uri.getQueryParameter("stage_name") : this.getIntent().getStringExtra("stage_name");
        setContentView(R.layout.caneat_custom_index_activity_layout);

        listView = (ListView) this.findViewById(R.id.list);
        backIcon = (ImageView) this.findViewById(R.id.back_icon);
        searchLayout = (RelativeLayout) this.findViewById(R.id.caneat_searchView);
        titleView = (TextView) this.findViewById(R.id.title_view);
        // An empty or null stage id shows a fixed title instead of the stage name.
        if(TextUtils.isEmpty(stageId)) {
            titleView.setText("私人定制");
        } else {
            titleView.setText(stageName);
        }
        searchLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        adapter = new CanEatCustomIndexAdapter(this);
        adapter.setMoreListener(this);
        // The adapter gets the stage id and a fixed label as its share info before the list is
        // attached.
        adapter.setShareInfo(stageId, "定制食谱");
        listView.setAdapter(adapter);
        pageLoadingView.setOnErrorRefreshClickListener(this);
        // The list becomes the loading view's content and starts behind the loading state shown
        // next.
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();
        loadCustomIndex();
    }

    private void loadCustomIndex() {
        // The index request for the stage comes first, with CustomIndexCallback handling its
        // response.
        BabyFoodApi.getStageCanEat(stageId, new CustomIndexCallback(this));
    }

    // Loads the first page of recipes for the current stage
    void loadCustomRecipes() {
        // The page number is fixed at 1 here, and no page counter is kept in this activity.
        BabyFoodApi.getPrivateRecipes(stageId, 1, new CustomRecipesCallback(this));
    }

    @Override
    public void onErrorRefreshClick() {
        loadCustomIndex();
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
        }
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0xFFFCEA88;
    }

    @Override
    public final void onMoreClick() {
        // Ignored until index data is present, so an early tap leaves the list unchanged.
        if (indexInfo == null) return;

        // The index info is passed again with false, and then the stored recipe list is appended
        // to the adapter.
        adapter.setCustomIndexInfo(indexInfo, false);
        adapter.addRecipes(content.getRecipe_list());

    }
}
