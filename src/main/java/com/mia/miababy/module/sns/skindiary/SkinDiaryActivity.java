/*
 * Requires a logged-in user, shows a loading page and asks GroupApi for the skin photo flag,
 * passing the result to SaveFlagCallback; the loading view's retry button repeats the request.
 * parseIntentParams fills imagePath and itemId from the launching link's query parameters when the
 * intent has a data URI, and from intent extras otherwise.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class SkinDiaryActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener{

    /**
     * These keys name both the URI query parameters and the intent extras.
     */
    public static String imageParam = "image";
    public static String idParam = "id";
    String imagePath;
    String itemId;
    public PageLoadingView pageLoadingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_type_determine_activity);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.showLoading();
        pageLoadingView.setOnErrorRefreshClickListener(this);
        // Without a login the login screen opens and this activity finishes.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            finish();
        }
        loadData();
    }

    private void loadData(){
        GroupApi.getSkinPhotoFlag(new SaveFlagCallback(this));
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    // 从链接参数或 Intent 附加数据中读取图片与 id
    static void parseIntentParams(SkinDiaryActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri data = activity.getIntent().getData();
            // A data URI takes precedence: extras are then ignored even if the query lacks these
            // keys, which leaves the fields null.
            if (data != null) {
                activity.imagePath = data.getQueryParameter(imageParam);
                activity.itemId = data.getQueryParameter(idParam);
                return;
            }
            activity.imagePath = intent.getStringExtra(imageParam);
            activity.itemId = intent.getStringExtra(idParam);
        }
    }
}
